/*
 * Part of the printer stand-in (see StandInPrinters): the label line's Q1A printers, speaking what
 * com/pritarel/ptlib's VsonPtBlue sends on the serial port service (connectToAddress) and reads
 * back (handleResponse). Every message both ways is a frame AA AA len payload 55 55; the payload's
 * first byte says what it is:
 * - 01 status: answered 01, Bluetooth width (2 bytes, low first), dots a line (2 bytes), the print
 *   status (0 idle or done, 1 a job under way), low battery, overheat, fault, no paper (1 each),
 *   chip, firmware version (40 + 10 * minor + patch of the printer's version), OTA support;
 * - B1 address, B2 Bluetooth version, B3 battery {charging, percent}, B4 auto-off time {minutes,
 *   always on}, B5 m a sets it (answered with the values kept), B6 to the next gap, B7 dL dH
 *   feed, 06 battery, AC state check (answered AC 00), 04 stop (answered 04 00);
 * - 02 print header: line count (2 bytes, low first), first line, page, paper type (1 continuous,
 *   2 gap), heat, then for gap paper the label height and gap (tenths of a mm), and on some
 *   models the copies; answered A5 {state 1, the line to send from, the page};
 * - 03 data packets: first line (2 bytes, low first), lines in the packet, then the lines, a line
 *   being dots / 8 bytes, 1 bit a dot, most significant first, 1 black. Once the header's lines
 *   have come, the label is printed as a page (and the next status says 0, done).
 * A change of paper or battery is reported unasked (D1 no paper, D3 battery low). Each answer is
 * sent once the app has read the one before (VsonPtBlue decodes one frame a read).
 */
package stubprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

final class Q1aFamily implements StandInPrinters.Family {

    @Override
    public String name() {
        return "Q1A";
    }

    @Override
    public boolean serves(String deviceName) {
        return deviceName.startsWith("Q1A");
    }

    @Override
    public void play(StandInPrinter p, Link link) throws IOException {
        Job job = null;
        while (true) {
            int m = link.read();
            if (m < 0) {
                return;
            }
            if (m != 0xAA || link.read() != 0xAA) {
                continue;
            }
            int n = link.read();
            if (n < 0) {
                return;
            }
            byte[] b = link.readFully(n);
            link.readFully(2);
            if (n == 0) {
                continue;
            }
            int cmd = b[0] & 0xff;
            switch (cmd) {
                case 0x01:
                    p.log("status query: " + (job == null ? "idle" : "job under way"));
                    send(link, info(p, job == null ? 0 : 1));
                    break;
                case 0x04:
                    p.log("stop");
                    job = null;
                    send(link, 0x04, 0x00);
                    break;
                case 0xB1: {
                    String[] parts = p.address.split(":");
                    int[] reply = new int[7];
                    reply[0] = 0xB1;
                    for (int i = 0; i < 6; i++) {
                        reply[i + 1] = Integer.parseInt(parts[i], 16);
                    }
                    p.log("address query: " + p.address);
                    send(link, reply);
                    break;
                }
                case 0xB2:
                    p.log("Bluetooth version query: " + version(p));
                    send(link, 0xB2, version(p));
                    break;
                case 0xB3:
                case 0x06:
                    p.log("battery query: " + p.battery);
                    send(link, cmd, 0, p.battery);
                    break;
                case 0xB4:
                    p.log("auto-off time query: " + p.autoOffSeconds / 60 + " min");
                    send(link, 0xB4, p.autoOffSeconds / 60, p.settings.getOrDefault("alwaysOn", 0));
                    break;
                case 0xB5:
                    p.autoOffSeconds = (b[1] & 0xff) * 60;
                    p.settings.put("alwaysOn", b[2] & 0xff);
                    p.log("auto-off time set to " + (b[1] & 0xff) + " min");
                    send(link, 0xB5, b[1] & 0xff, b[2] & 0xff);
                    break;
                case 0xB6:
                    p.log("to the next gap");
                    send(link, 0xB6, 0);
                    break;
                case 0xB7:
                    p.log("feed " + ((b[1] & 0xff) | (b[2] & 0xff) << 8));
                    send(link, 0xB7, b[1] & 0xff, b[2] & 0xff);
                    break;
                case 0xAC:
                    p.log("state check: " + (p.ready() ? "ok" : "not ready"));
                    send(link, 0xAC, p.ready() ? 0 : 1);
                    break;
                case 0x02: {
                    job = new Job(p, b);
                    p.log("print header: " + job.lines + " lines from " + job.from + ", page " + job.page
                            + (job.gap ? ", gap paper" : ", continuous paper") + ", heat " + job.heat
                            + (job.copies > 0 ? ", " + job.copies + " copies" : ""));
                    p.density = job.heat;
                    send(link, 0xA5, 1, 0, job.from & 0xff, job.from >> 8 & 0xff, job.page);
                    break;
                }
                case 0x03: {
                    if (job == null) {
                        p.log("data packet without a header, dropped");
                        break;
                    }
                    int count = b[3] & 0xff;
                    job.data.write(b, 4, Math.min(count * job.rowBytes, n - 4));
                    job.received += count;
                    if (job.received >= job.lines) {
                        if (p.ready()) {
                            p.printedBits(job.gap ? "label" : "continuous label", job.rowBytes * 8, job.lines, job.data.toByteArray(), 0);
                        } else {
                            p.log("not printed: " + (p.coverOpen ? "cover open" : "no paper"));
                            changed(p, link);
                        }
                        job = null;
                    }
                    break;
                }
                default:
                    p.log("command " + Integer.toHexString(cmd) + " unknown, " + n + " bytes ignored");
            }
        }
    }

    @Override
    public void changed(StandInPrinter p, Link link) throws IOException {
        p.log("status report: paper " + (p.ready() ? "in" : "out") + ", battery " + p.battery);
        send(link, 0xD1, p.ready() ? 0 : 1);
        send(link, 0xD3, p.battery < 10 ? 1 : 0);
    }

    private static int[] info(StandInPrinter p, int status) {
        int dots = dots(p);
        return new int[]{0x01, 0, 0, dots & 0xff, dots >> 8, status, p.battery < 10 ? 1 : 0, 0, 0,
                p.ready() ? 0 : 1, 1, version(p), 1};
    }

    private static int dots(StandInPrinter p) {
        return p.settings.getOrDefault("dots", 96);
    }

    private static int version(StandInPrinter p) {
        return 40 + 10 * p.version[1] + p.version[2];
    }

    private static void send(Link link, int... payload) throws IOException {
        byte[] f = new byte[payload.length + 5];
        f[0] = (byte) 0xAA;
        f[1] = (byte) 0xAA;
        f[2] = (byte) payload.length;
        for (int i = 0; i < payload.length; i++) {
            f[3 + i] = (byte) payload[i];
        }
        f[f.length - 2] = 0x55;
        f[f.length - 1] = 0x55;
        NsFamily.answer(link, f);
    }

    /** A print job: its header and the lines received. */
    private static final class Job {
        final int lines;
        final int from;
        final int page;
        final boolean gap;
        final int heat;
        final int copies;
        final int rowBytes;
        final ByteArrayOutputStream data = new ByteArrayOutputStream();
        int received;

        Job(StandInPrinter p, byte[] b) {
            lines = (b[1] & 0xff) | (b[2] & 0xff) << 8;
            from = (b[3] & 0xff) | (b[4] & 0xff) << 8;
            page = b[5] & 0xff;
            gap = b[6] == 2;
            heat = b[7] & 0xff;
            copies = b.length > 10 ? b[10] & 0xff : 0;
            rowBytes = dots(p) / 8;
            if (gap) {
                p.settings.put("labelHeight", b[8] & 0xff);
                p.settings.put("labelGap", b[9] & 0xff);
            }
        }
    }
}
