/*
 * Part of the printer stand-in (see StandInPrinters): the label line's NS printers, speaking what
 * com/ralbetor/sdk sends on the serial port service (PrinterConnection.connect; the commands in
 * BasePrinter's top comment) and reads back (ReceiveThread, BQMainActivity.printPP's onReceive):
 * - 10 04 x queries, each answered with one reply: 01 and 04 the status byte (bit 0 busy, 1 cover
 *   open, 2 no paper, 3 battery low, 4 overheat), B the serial number, V the battery {0, percent},
 *   I the auto-off time in minutes (two bytes, high first), A the firmware version, C the model,
 *   X the Bluetooth name, Y the address, Z the Bluetooth version, H the label height in dots (two
 *   bytes, high first);
 * - settings kept in the printer's state: 1B 33 n auto-off minutes, 1D 28 4B 02 00 31 n the paper
 *   type, 1F 12 02 n the thickness, 1F 12 06 and seven bytes the clock;
 * - 1D 76 30 00 xL xH yL yH and the rows (1 bit a dot, most significant first, 1 black): a page,
 *   answered "OK" once printed, or with the status frame FF flags (4 no paper) when it can't be;
 * - 1C 71 01 xL xH yL yH and the rows, a bitmap for the flash, taken in blocks of 512 bytes with a
 *   CC byte after each;
 * - firmware frames (com/example/sdk/firmware's FrameCodec: 1B 10, u16 inner length high first,
 *   00 00, the inner frame command 00 00 00 u16 payload length high first and the payload, then a
 *   byte sum), each answered with a frame of the same command: 02 state, 03 begin (type, start and
 *   end address, u32 high first), 04 a block (type, u32 block number, u16 length, the bytes, 256 a
 *   block), 06 end (once every byte came, the image is stored and the answer is 00 and its byte
 *   sum, u32 high first; else 01), 07 restart;
 * - the rest (1B 40, 10 05 02, 00 wake bytes, 1B 4A n feed, 1D 0C gap learning, 1D 56 00, 1B 70,
 *   1D 28 41) are logged.
 * A change of paper or battery is reported unasked with FF flags (4 no paper, 8 battery low; 00
 * all well). Answers go out as soon as asked, as a printer's would: the SDK's receive thread
 * takes whatever has come once a second.
 */
package stubprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

final class NsFamily implements StandInPrinters.Family {

    @Override
    public String name() {
        return "NS";
    }

    @Override
    public boolean serves(String deviceName) {
        return deviceName.startsWith("NS");
    }

    @Override
    public void play(StandInPrinter p, Link link) throws IOException {
        Image firmware = null;
        while (true) {
            int c = link.read();
            if (c < 0) {
                return;
            }
            switch (c) {
                case 0x00:
                    break;
                case 0x10: {
                    int b = link.read();
                    int n = link.read();
                    if (b == 0x04) {
                        query(p, link, n);
                    } else {
                        p.log("reset (10 " + hex(b) + " " + hex(n) + ")");
                    }
                    break;
                }
                case 0x1B: {
                    int b = link.read();
                    if (b == 0x40) {
                        p.log("init");
                    } else if (b == 0x4A) {
                        p.log("feed " + link.read() + " dots");
                    } else if (b == 0x33) {
                        int minutes = link.read();
                        p.autoOffSeconds = minutes * 60;
                        p.log("auto-off time set to " + minutes + " min");
                    } else if (b == 0x70) {
                        link.readFully(3);
                        p.log("paper type asked (1B 70)");
                    } else if (b == 0x10) {
                        firmware = firmwareStep(p, link, firmware);
                    } else {
                        p.log("ESC " + hex(b) + " unknown");
                    }
                    break;
                }
                case 0x1D: {
                    int b = link.read();
                    if (b == 0x76) {
                        raster(p, link);
                    } else if (b == 0x0C) {
                        p.log("label gap learnt");
                    } else if (b == 0x56) {
                        link.read();
                        p.log("paper backed off");
                    } else if (b == 0x28) {
                        byte[] h = link.readFully(3);
                        int n = (h[1] & 0xff) | (h[2] & 0xff) << 8;
                        byte[] body = link.readFully(n);
                        if (h[0] == 0x4B && n == 2) {
                            p.settings.put("paperType", body[1] & 0xff);
                            p.log("paper type set to " + (body[1] & 0xff));
                        } else {
                            p.log("self test");
                        }
                    } else {
                        p.log("GS " + hex(b) + " unknown");
                    }
                    break;
                }
                case 0x1F: {
                    link.read();
                    int sub = link.read();
                    if (sub == 0x02) {
                        int thickness = link.read();
                        p.settings.put("thickness", thickness);
                        p.log("thickness set to " + thickness);
                    } else if (sub == 0x06) {
                        byte[] t = link.readFully(7);
                        p.log("clock set to " + (t[0] & 0xff) + ":" + (t[1] & 0xff) + ":" + (t[2] & 0xff));
                    } else {
                        p.log("1F 12 " + hex(sub) + " unknown");
                    }
                    break;
                }
                case 0x1C: {
                    link.readFully(2);
                    flash(p, link);
                    break;
                }
                default:
                    p.log("byte " + hex(c) + " unknown");
            }
        }
    }

    private static void query(StandInPrinter p, Link link, int what) throws IOException {
        switch (what) {
            case 0x01:
            case 0x04:
                p.log("status query: " + status(p));
                link.send(new byte[]{(byte) status(p)});
                break;
            case 'B':
                p.log("SN query: " + p.serial);
                link.send(p.serial.getBytes(StandardCharsets.US_ASCII));
                break;
            case 'V':
                p.log("battery query: " + p.battery);
                link.send(new byte[]{0, (byte) p.battery});
                break;
            case 'I': {
                int minutes = p.autoOffSeconds / 60;
                p.log("auto-off time query: " + minutes + " min");
                link.send(new byte[]{(byte) (minutes >> 8), (byte) minutes});
                break;
            }
            case 'A':
            case 'Z':
                p.log("version query: " + p.versionText());
                link.send(p.versionText().getBytes(StandardCharsets.US_ASCII));
                break;
            case 'C':
                p.log("model query: " + p.model);
                link.send(p.model.getBytes(StandardCharsets.US_ASCII));
                break;
            case 'X':
                link.send(p.name.getBytes(StandardCharsets.US_ASCII));
                break;
            case 'Y':
                link.send(p.address.getBytes(StandardCharsets.US_ASCII));
                break;
            case 'H': {
                int h = p.settings.getOrDefault("labelHeight", 240);
                p.log("label height query: " + h);
                link.send(new byte[]{(byte) (h >> 8), (byte) h});
                break;
            }
            default:
                p.log("query " + hex(what) + " unknown");
        }
    }

    private static void raster(StandInPrinter p, Link link) throws IOException {
        byte[] h = link.readFully(6);
        int rowBytes = (h[2] & 0xff) | (h[3] & 0xff) << 8;
        int rows = (h[4] & 0xff) | (h[5] & 0xff) << 8;
        byte[] data = link.readFully(rowBytes * rows);
        if (p.ready()) {
            p.printedBits("label", rowBytes * 8, rows, data, 0);
            link.send(new byte[]{'O', 'K'});
        } else {
            p.log("not printed: " + (p.coverOpen ? "cover open" : "no paper"));
            link.send(new byte[]{(byte) 0xFF, (byte) flags(p)});
        }
    }

    private static void flash(StandInPrinter p, Link link) throws IOException {
        byte[] h = link.readFully(4);
        int rowBytes = (h[0] & 0xff) | (h[1] & 0xff) << 8;
        int rows = (h[2] & 0xff) | (h[3] & 0xff) << 8;
        int total = 7 + rowBytes * rows;
        int got = 7;
        while (true) {
            int blockEnd = Math.min(total, (got / 512 + 1) * 512);
            link.readFully(blockEnd - got);
            got = blockEnd;
            link.send(new byte[]{(byte) 0xCC});
            if (got >= total) {
                break;
            }
        }
        p.log("flash bitmap stored: " + rowBytes * 8 + "x" + rows);
    }

    /**
     * One firmware frame after its 1B 10, answered with a frame of its command; returns the image
     * taken so far (null outside an update).
     */
    private static Image firmwareStep(StandInPrinter p, Link link, Image image) throws IOException {
        byte[] head = link.readFully(4);
        int n = (head[0] & 0xff) << 8 | (head[1] & 0xff);
        byte[] inner = link.readFully(n);
        int sum = 0x1B + 0x10;
        for (byte x : head) {
            sum += x;
        }
        for (byte x : inner) {
            sum += x;
        }
        if ((byte) sum != (byte) link.read() || n < 6) {
            p.log("firmware frame with a wrong sum, ignored");
            return image;
        }
        int cmd = inner[0] & 0xff;
        byte[] b = Arrays.copyOfRange(inner, 6, n);
        switch (cmd) {
            case 0x02:
                link.send(firmwareAnswer(0x02, new byte[0]));
                return image;
            case 0x03: {
                int length = u32(b, 5) - u32(b, 1);
                p.log("firmware begin, " + length + " bytes");
                link.send(firmwareAnswer(0x03, new byte[0]));
                return new Image(length);
            }
            case 0x04: {
                int block = u32(b, 1);
                int length = (b[5] & 0xff) << 8 | (b[6] & 0xff);
                if (image != null && image.size() == block * 256) {
                    image.write(b, 7, length);
                }
                link.send(firmwareAnswer(0x04, new byte[0]));
                return image;
            }
            case 0x06: {
                byte[] got = image == null ? new byte[0] : image.toByteArray();
                boolean whole = image != null && got.length == image.length;
                int total = 0;
                for (byte x : got) {
                    total += x & 0xff;
                }
                if (whole) {
                    p.storeFirmware(got);
                }
                p.log("firmware end: " + (whole ? "stored " + got.length + " bytes, sum " + total : "incomplete, refused"));
                link.send(firmwareAnswer(0x06, new byte[]{(byte) (whole ? 0 : 1),
                        (byte) (total >> 24), (byte) (total >> 16), (byte) (total >> 8), (byte) total}));
                return null;
            }
            case 0x07:
                p.log("firmware restart");
                link.send(firmwareAnswer(0x07, new byte[0]));
                return image;
            default:
                p.log("firmware frame " + hex(cmd) + " unknown");
                return image;
        }
    }

    /** The image an update sends, with the length its begin frame gave. */
    private static final class Image extends ByteArrayOutputStream {
        final int length;

        Image(int length) {
            this.length = length;
        }
    }

    /** A firmware answer: 1B 10, lengths and the byte sum as the app's FrameCodec reads them. */
    private static byte[] firmwareAnswer(int cmd, byte[] payload) {
        int n = 6 + payload.length;
        byte[] frame = new byte[7 + n];
        frame[0] = 0x1B;
        frame[1] = 0x10;
        frame[2] = (byte) (n >> 8);
        frame[3] = (byte) n;
        frame[6] = (byte) cmd;
        frame[10] = (byte) (payload.length >> 8);
        frame[11] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 12, payload.length);
        byte sum = 0;
        for (int i = 0; i < frame.length - 1; i++) {
            sum += frame[i];
        }
        frame[frame.length - 1] = sum;
        return frame;
    }

    private static int u32(byte[] b, int at) {
        return (b[at] & 0xff) << 24 | (b[at + 1] & 0xff) << 16 | (b[at + 2] & 0xff) << 8 | (b[at + 3] & 0xff);
    }

    @Override
    public void changed(StandInPrinter p, Link link) throws IOException {
        p.log("status report " + flags(p));
        link.send(new byte[]{(byte) 0xFF, (byte) flags(p)});
    }

    private static int status(StandInPrinter p) {
        return (p.coverOpen ? 2 : 0) | (p.paper ? 0 : 4) | (p.battery < 10 ? 8 : 0);
    }

    private static int flags(StandInPrinter p) {
        return (p.ready() ? 0 : 4) | (p.battery < 10 ? 8 : 0);
    }

    /**
     * Sends one answer and waits until the app has read it (Q1aFamily: VsonPtBlue decodes one frame
     * a read, and a printer's answers come some milliseconds apart over the air).
     */
    static void answer(Link link, byte[] bytes) throws IOException {
        link.send(bytes);
        long end = System.currentTimeMillis() + 3000;
        while (link.unread() > 0 && link.isOpen() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(2);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return;
            }
        }
    }

    private static String hex(int b) {
        return String.format("%02X", b & 0xff);
    }
}
