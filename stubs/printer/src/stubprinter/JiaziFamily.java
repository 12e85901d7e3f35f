/*
 * Part of the printer stand-in (see StandInPrinters): the GE240, speaking stubs/jiaziisdk's
 * framing (CPrinterSdk's top comment): 'J' 'Z', command, u32 little-endian length, payload. It
 * answers the SN, battery, power-down time and version queries from the printer's state, keeps the
 * power-down time the app sets, prints each bitmap frame as a page (answering that it arrived) and
 * tells the print status of the last job when asked, stores a firmware image, and reports a change
 * of its cover or paper unasked (0x40).
 */
package stubprinter;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import stubframing.FramedSocket;

final class JiaziFamily implements StandInPrinters.Family {

    @Override
    public String name() {
        return "jiazi";
    }

    @Override
    public boolean serves(String deviceName) {
        return deviceName.startsWith("GE240");
    }

    @Override
    public void play(StandInPrinter p, Link link) throws IOException {
        int lastJob = 0;
        while (true) {
            byte[] frame = FramedSocket.read(link.in, "JZ");
            if (frame == null) {
                return;
            }
            int cmd = frame[0] & 0xff;
            byte[] b = Arrays.copyOfRange(frame, 1, frame.length);
            int n = b.length;
            switch (cmd) {
                case 0x01:
                    p.log("SN query: " + p.serial);
                    link.send(frame(0x01, p.serial.getBytes(StandardCharsets.UTF_8)));
                    break;
                case 0x02:
                    p.log("battery query: " + p.battery);
                    link.send(frame(0x02, new byte[]{(byte) p.battery}));
                    break;
                case 0x03:
                    p.log("power-down time query: " + p.autoOffSeconds + " s");
                    link.send(frame(0x03, new byte[]{(byte) p.autoOffSeconds, (byte) (p.autoOffSeconds >> 8)}));
                    break;
                case 0x04:
                    p.log("version query: " + p.versionText());
                    link.send(frame(0x04, p.versionText().getBytes(StandardCharsets.UTF_8)));
                    break;
                case 0x05:
                    p.autoOffSeconds = (b[0] & 0xff) | (b[1] & 0xff) << 8;
                    p.log("power-down time set to " + p.autoOffSeconds + " s");
                    break;
                case 0x10: {
                    int density = b[0] & 0xff;
                    int paperLength = b[1] & 0xff;
                    String paper = new String(b, 2, paperLength, StandardCharsets.UTF_8);
                    int at = 2 + paperLength;
                    int w = (b[at] & 0xff) | (b[at + 1] & 0xff) << 8;
                    int h = (b[at + 2] & 0xff) | (b[at + 3] & 0xff) << 8;
                    p.log("bitmap on " + paper + ", density " + density + ", " + w + "x" + h);
                    p.density = density;
                    if (p.ready()) {
                        p.printedBits("bitmap", w, h, b, at + 4);
                        lastJob = 0;
                    } else {
                        p.log("not printed: " + (p.coverOpen ? "cover open" : "no paper"));
                        lastJob = p.errorBits();
                    }
                    link.send(frame(0x10, new byte[]{0}));
                    break;
                }
                case 0x11:
                    p.log("print status query: " + lastJob);
                    link.send(frame(0x11, new byte[]{(byte) lastJob}));
                    break;
                case 0x20: {
                    int vl = b[0] & 0xff;
                    String version = new String(b, 1, vl, StandardCharsets.UTF_8);
                    byte[] image = new byte[n - 1 - vl];
                    System.arraycopy(b, 1 + vl, image, 0, image.length);
                    p.storeFirmware(image);
                    p.log("firmware " + version + ": stored " + image.length + " bytes");
                    link.send(frame(0x20, new byte[]{0}));
                    break;
                }
                default:
                    p.log("command " + cmd + " unknown, " + n + " bytes ignored");
            }
        }
    }

    @Override
    public void changed(StandInPrinter p, Link link) throws IOException {
        p.log("status report " + p.errorBits());
        link.send(frame(0x40, new byte[]{(byte) p.errorBits()}));
    }

    private static byte[] frame(int cmd, byte[] payload) {
        return FramedSocket.frame("JZ", cmd, payload);
    }
}
