/*
 * Part of the printer stand-in (see StandInPrinters): the HPRT family (XiangYinBao_X2/X3/X7,
 * THERMAL PRINTER_X4, GE220, GE221), speaking stubs/hprt's framing (HPRTPrinterHelper's top
 * comment): 'H' 'P', command, u32 little-endian length, payload. It answers the status (HP 01) and
 * info (HP 02, firmware version at bytes 88-90) queries from the printer's state, keeps the
 * settings the app sends (HP 10-16), prints HP 20 (1-bit rows) and HP 21 (grey) pages and answers
 * [00] (or [01] with the cover open or no paper), takes a firmware image in HP 30/31/32 steps, and
 * reports a change of its cover or paper unasked (HP 40).
 */
package stubprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubframing.FramedSocket;

final class HprtFamily implements StandInPrinters.Family {

    @Override
    public String name() {
        return "HPRT";
    }

    @Override
    public boolean serves(String deviceName) {
        return deviceName.startsWith("XiangYinBao_X3") || deviceName.startsWith("XiangYinBao_X2")
                || deviceName.startsWith("XiangYinBao_X7") || deviceName.startsWith("THERMAL PRINTER_X4")
                || deviceName.startsWith("GE220") || deviceName.startsWith("GE221");
    }

    @Override
    public void play(StandInPrinter p, Link link) throws IOException {
        ByteArrayOutputStream firmware = null;
        int firmwareLength = 0;
        while (true) {
            byte[] frame = FramedSocket.read(link.in, "HP");
            if (frame == null) {
                return;
            }
            int cmd = frame[0] & 0xff;
            byte[] b = Arrays.copyOfRange(frame, 1, frame.length);
            int n = b.length;
            switch (cmd) {
                case 0x01:
                    p.log("HP 01 status query");
                    link.send(frame(0x01, new byte[]{(byte) p.errorBits(), 0, 0, (byte) p.battery,
                            (byte) p.autoOffSeconds, (byte) (p.autoOffSeconds >> 8), (byte) p.density}));
                    break;
                case 0x02:
                    p.log("HP 02 info query");
                    link.send(frame(0x02, info(p)));
                    break;
                case 0x10:
                    p.settings.put("width", u16(b, 0));
                    p.log("HP 10 print width " + u16(b, 0));
                    break;
                case 0x11:
                    p.settings.put("speed", b[0] & 0xff);
                    p.log("HP 11 speed " + (b[0] & 0xff));
                    break;
                case 0x12:
                    p.autoOffSeconds = u16(b, 0);
                    p.log("HP 12 auto-off time " + p.autoOffSeconds + " s");
                    break;
                case 0x13:
                    p.settings.put("feed", u16(b, 0));
                    p.log("HP 13 feed " + u16(b, 0) + " dots");
                    break;
                case 0x14:
                    p.settings.put("pageType", b[0] & 0xff);
                    p.log("HP 14 page type " + (b[0] & 0xff));
                    break;
                case 0x15:
                    p.density = b[0] & 0xff;
                    p.log("HP 15 density " + p.density);
                    break;
                case 0x16:
                    p.settings.put("form", u16(b, 0));
                    p.log("HP 16 form feed " + u16(b, 0));
                    break;
                case 0x20: {
                    int w = u16(b, 1);
                    int h = u16(b, 3);
                    p.log("HP 20 bitmap, mode " + (b[0] & 0xff) + ", " + w + "x" + h + ", " + n + " bytes");
                    if (p.ready()) {
                        p.printedBits("HP 20 bitmap", w, h, b, 5);
                    } else {
                        p.log("not printed: " + (p.coverOpen ? "cover open" : "no paper"));
                    }
                    link.send(frame(0x20, new byte[]{(byte) (p.ready() ? 0 : 1)}));
                    break;
                }
                case 0x21: {
                    int w = u16(b, 2);
                    int h = u16(b, 4);
                    p.log("HP 21 grey image, mode " + (b[0] & 0xff) + ", " + w + "x" + h + ", " + n + " bytes");
                    if (p.ready()) {
                        int[] grey = new int[w * h];
                        for (int i = 0; i < grey.length; i++) {
                            grey[i] = b[6 + i] & 0xff;
                        }
                        p.printed("HP 21 grey image", w, h, grey);
                    } else {
                        p.log("not printed: " + (p.coverOpen ? "cover open" : "no paper"));
                    }
                    link.send(frame(0x21, new byte[]{(byte) (p.ready() ? 0 : 1)}));
                    break;
                }
                case 0x30:
                    firmwareLength = (b[0] & 0xff) | (b[1] & 0xff) << 8 | (b[2] & 0xff) << 16 | (b[3] & 0xff) << 24;
                    firmware = new ByteArrayOutputStream();
                    p.log("HP 30 firmware begin, " + firmwareLength + " bytes");
                    link.send(frame(0x30, new byte[]{0}));
                    break;
                case 0x31:
                    boolean fits = firmware != null && firmware.size() + n <= firmwareLength;
                    if (fits) {
                        firmware.write(b, 0, n);
                    }
                    link.send(frame(0x31, new byte[]{(byte) (fits ? 0 : 1)}));
                    break;
                case 0x32: {
                    boolean whole = firmware != null && firmware.size() == firmwareLength;
                    if (whole) {
                        p.storeFirmware(firmware.toByteArray());
                    }
                    p.log("HP 32 firmware end: " + (whole ? "stored " + firmwareLength + " bytes" : "incomplete, refused"));
                    firmware = null;
                    link.send(frame(0x32, new byte[]{(byte) (whole ? 0 : 1)}));
                    break;
                }
                default:
                    p.log("HP " + String.format("%02X", cmd) + " unknown, " + n + " bytes ignored");
            }
        }
    }

    @Override
    public void changed(StandInPrinter p, Link link) throws IOException {
        p.log("HP 40 status report " + p.errorBits());
        link.send(frame(0x40, new byte[]{(byte) p.errorBits()}));
    }

    /** The info block: 1-based 1-32 name, 33-56 model, 57-88 SN, 0-based 88..90 version, 95-112 Bluetooth name, 113-124 its firmware, 125-136 its MAC, 137-140 PIN. */
    private static byte[] info(StandInPrinter p) {
        byte[] info = new byte[140];
        put(info, 1, 32, p.name);
        put(info, 33, 56, p.model);
        put(info, 57, 88, p.serial);
        info[88] = (byte) p.version[0];
        info[89] = (byte) p.version[1];
        info[90] = (byte) p.version[2];
        put(info, 95, 112, p.name);
        put(info, 113, 124, "1.0");
        put(info, 125, 136, p.address.replace(":", ""));
        put(info, 137, 140, "0000");
        return info;
    }

    private static void put(byte[] block, int from, int to, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        System.arraycopy(bytes, 0, block, from - 1, Math.min(to - from + 1, bytes.length));
    }

    private static int u16(byte[] b, int at) {
        return (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
    }

    static byte[] frame(int cmd, byte[] payload) {
        return FramedSocket.frame("HP", cmd, payload);
    }
}
