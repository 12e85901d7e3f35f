/*
 * Part of the printer stand-in (see StandInPrinters): the X1 (XiangYinBao_X1, or plain
 * XiangYinBao), speaking what src/main/java/cpcl (Print.java's top comment) sends: the queries
 * 1F 11 08 battery (one byte), 1F 11 09 firmware version (three bytes), 1F 11 10 model (text),
 * 1F 11 13 serial number (text), 1F 11 0C auto-off time (two bytes, seconds, high first) and
 * 10 04 02 status (one byte: 0 normal, 1 no paper, 5 cover open); the settings 1F 12 0D density,
 * 1F 12 0C auto-off time, 1B 64 feed; a CPCL page ("! 0 200 200 h 1", PAGE-WIDTH, CG rows, FORM,
 * PRINT), decoded and answered "dithering_finish" once printed; a firmware image 1F 12 55 with its
 * length and byte sum (4 bytes each, high first), answered "OK" when the sum matches.
 */
package stubprinter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class CpclFamily implements StandInPrinters.Family {

    private static final Pattern CG = Pattern.compile("^(CG|EG|COMPRESSED-GRAPHICS|EXPANDED-GRAPHICS) (\\d+) (\\d+) (\\d+) (\\d+) $");

    @Override
    public String name() {
        return "CPCL";
    }

    @Override
    public boolean serves(String deviceName) {
        return deviceName.startsWith("XiangYinBao_X1") || deviceName.equals("XiangYinBao");
    }

    @Override
    public void play(StandInPrinter p, Link link) throws IOException {
        while (true) {
            int c = link.read();
            if (c < 0) {
                return;
            }
            if (c == 0x1F) {
                int group = link.read();
                int code = link.read();
                if (group == 0x11) {
                    query(p, link, code);
                } else if (group == 0x12) {
                    set(p, link, code);
                } else {
                    p.log(String.format("1F %02X %02X unknown", group, code));
                }
            } else if (c == 0x10) {
                int a = link.read();
                int b = link.read();
                if (a == 0x04 && b == 0x02) {
                    int status = p.coverOpen ? 5 : !p.paper ? 1 : 0;
                    p.log("10 04 02 status query: " + status);
                    link.send(new byte[]{(byte) status});
                }
            } else if (c == 0x1B) {
                int a = link.read();
                int n = link.read();
                if (a == 0x64) {
                    p.log("1B 64 feed " + n + " lines");
                }
            } else if (c == '!') {
                page(p, link, line(link));
            }
        }
    }

    private void query(StandInPrinter p, Link link, int code) throws IOException {
        switch (code) {
            case 0x08:
                p.log("1F 11 08 battery query: " + p.battery);
                link.send(new byte[]{(byte) p.battery});
                break;
            case 0x09:
                p.log("1F 11 09 version query: " + p.versionText());
                link.send(new byte[]{(byte) p.version[0], (byte) p.version[1], (byte) p.version[2]});
                break;
            case 0x10:
                p.log("1F 11 10 model query: " + p.model);
                link.send(p.model.getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x13:
                p.log("1F 11 13 SN query: " + p.serial);
                link.send(p.serial.getBytes(StandardCharsets.US_ASCII));
                break;
            case 0x0C:
                p.log("1F 11 0C auto-off query: " + p.autoOffSeconds + " s");
                link.send(new byte[]{(byte) (p.autoOffSeconds >> 8), (byte) p.autoOffSeconds});
                break;
            default:
                p.log(String.format("1F 11 %02X unknown query", code));
        }
    }

    private void set(StandInPrinter p, Link link, int code) throws IOException {
        switch (code) {
            case 0x0D:
                p.density = link.read();
                p.log("1F 12 0D density " + p.density);
                break;
            case 0x0C:
                p.autoOffSeconds = link.read() << 8 | link.read();
                p.log("1F 12 0C auto-off time " + p.autoOffSeconds + " s");
                break;
            case 0x55: {
                byte[] head = link.readFully(8);
                int length = (head[0] & 0xff) << 24 | (head[1] & 0xff) << 16 | (head[2] & 0xff) << 8 | (head[3] & 0xff);
                long sum = ((long) (head[4] & 0xff) << 24) | (head[5] & 0xff) << 16 | (head[6] & 0xff) << 8 | (head[7] & 0xff);
                byte[] image = link.readFully(length);
                long got = 0;
                for (byte b : image) {
                    got += b & 0xff;
                }
                if ((got & 0xffffffffL) == sum) {
                    p.storeFirmware(image);
                    p.log("1F 12 55 firmware: stored " + length + " bytes, sum " + sum);
                    link.send("OK".getBytes(StandardCharsets.US_ASCII));
                } else {
                    p.log("1F 12 55 firmware: " + length + " bytes, sum " + got + " not " + sum + ", refused");
                    link.send("ER".getBytes(StandardCharsets.US_ASCII));
                }
                break;
            }
            default:
                p.log(String.format("1F 12 %02X unknown setting", code));
        }
    }

    /** A CPCL label from "! 0 200 200 h 1" to PRINT. */
    private void page(StandInPrinter p, Link link, String head) throws IOException {
        p.log("CPCL page: !" + head);
        int width = -1;
        byte[] rows = null;
        int rowBytes = 0;
        int height = 0;
        while (true) {
            String line = line(link);
            if (line == null) {
                return;
            }
            if (line.startsWith("PAGE-WIDTH")) {
                width = Integer.parseInt(line.substring(10).trim());
            } else if (line.startsWith("CG ") || line.startsWith("EG ")) {
                Matcher m = CG.matcher(line);
                if (m.matches()) {
                    rowBytes = Integer.parseInt(m.group(2));
                    height = Integer.parseInt(m.group(3));
                    rows = link.readFully(rowBytes * height);
                }
            } else if (line.equals("PRINT")) {
                break;
            }
        }
        if (rows == null) {
            p.log("CPCL page without a picture");
        } else if (!p.ready()) {
            p.log("CPCL page not printed: " + (p.coverOpen ? "cover open" : "no paper"));
            return;
        } else {
            p.printedBits("CPCL CG page", width > 0 ? Math.min(width, rowBytes * 8) : rowBytes * 8, height, rows, 0);
        }
        link.send("dithering_finish".getBytes(StandardCharsets.US_ASCII));
    }

    /**
     * One CPCL line without its CR LF; a CG line ends at the space after its four numbers (the
     * rows follow). Null at the end of the link.
     */
    private static String line(Link link) throws IOException {
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        while (true) {
            int c = link.read();
            if (c < 0) {
                return null;
            }
            if (c == '\n') {
                break;
            }
            if (c != '\r') {
                text.write(c);
            }
            if (c == ' ' && CG.matcher(text.toString("ISO-8859-1")).matches()) {
                break;
            }
        }
        String raw = text.toString("ISO-8859-1");
        return CG.matcher(raw).matches() ? raw : text.toString("GBK").trim();
    }
}
