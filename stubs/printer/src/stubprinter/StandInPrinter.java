/*
 * Part of the printer stand-in (see StandInPrinters): one printer, its own state, the pages it has
 * printed and its log. The families answer from these fields and change them when the app sets
 * them; tests read them. Pages are decoded from the bytes received and written as PNG files under
 * target/printed/.
 */
package stubprinter;

import android.bluetooth.BluetoothDevice;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.imageio.ImageIO;

public final class StandInPrinter {

    private static int pngCount;
    /** A firmware image's header: "STANDIN-FIRMWARE <name> <a.b.c>" and a line end. */
    private static final java.util.regex.Pattern FIRMWARE_HEADER =
            java.util.regex.Pattern.compile("\\ASTANDIN-FIRMWARE \\S+ (\\d+)\\.(\\d+)\\.(\\d+)\n");

    public final String name;
    public final String address;
    public final BluetoothDevice device;
    public final StandInPrinters.Family family;

    // The printer's state: the families answer from it and change it as the app sets it.
    public volatile int battery = 85;
    /** Firmware version, three numbers (e.g. 1.2.3). */
    public volatile int[] version = {1, 2, 3};
    public volatile String model;
    public volatile String serial;
    public volatile int density = 2;
    public volatile int autoOffSeconds = 1800;
    public volatile boolean paper = true;
    public volatile boolean coverOpen;
    public volatile boolean inRange = true;
    /** Other settings the app sends (print width, speed, page type...), by name. */
    public final java.util.Map<String, Integer> settings = new java.util.concurrent.ConcurrentHashMap<>();
    /** The last firmware image the app sent and the printer accepted. */
    public volatile byte[] firmware;

    private final List<Page> pages = new CopyOnWriteArrayList<>();
    private final List<String> log = new CopyOnWriteArrayList<>();
    private final List<Link> links = new CopyOnWriteArrayList<>();

    StandInPrinter(String name, String address, BluetoothDevice device, StandInPrinters.Family family) {
        this.name = name;
        this.address = address;
        this.device = device;
        this.family = family;
        this.model = name.replaceFirst("^XiangYinBao_", "").replaceFirst("^THERMAL PRINTER_", "");
        this.serial = "SN" + address.replace(":", "").substring(6);
    }

    /**
     * Keeps a firmware image the printer accepted; from then on it reports the version its header
     * names ("STANDIN-FIRMWARE <name> <version>"), as a printer does after an update.
     */
    public void storeFirmware(byte[] image) {
        firmware = image;
        java.util.regex.Matcher m = FIRMWARE_HEADER.matcher(new String(image, 0, Math.min(image.length, 80), java.nio.charset.StandardCharsets.ISO_8859_1));
        if (m.find()) {
            version = new int[]{Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))};
            log("now reports firmware " + versionText());
        }
    }

    /** The firmware version as text, e.g. "1.2.3". */
    public String versionText() {
        return version[0] + "." + version[1] + "." + version[2];
    }

    /** The error bits of stubs/hprt's status: 1 paper out, 8 battery low, 16 cover open. */
    public int errorBits() {
        int bits = 0;
        if (!paper) bits |= 1;
        if (battery < 10) bits |= 8;
        if (coverOpen) bits |= 16;
        return bits;
    }

    /** True when a print can go ahead (paper in, cover closed). */
    public boolean ready() {
        return paper && !coverOpen;
    }

    public void log(String line) {
        log.add(line);
        System.out.println("[printer " + name + "] " + line);
    }

    /** What the printer has logged, oldest first. */
    public List<String> log() {
        return new ArrayList<>(log);
    }

    /** The pages printed, oldest first. */
    public List<Page> pages() {
        return new ArrayList<>(pages);
    }

    /** True while the app has a connection open to this printer. */
    public boolean connected() {
        for (Link link : links) {
            if (link.isOpen()) {
                return true;
            }
        }
        return false;
    }

    /** Opens or closes the cover; a connected printer reports it unasked where its family can. */
    public void setCoverOpen(boolean open) {
        coverOpen = open;
        log(open ? "cover opened" : "cover closed");
        changed();
    }

    /** Takes the paper out or puts it in; reported like the cover. */
    public void setPaper(boolean in) {
        paper = in;
        log(in ? "paper in" : "paper out");
        changed();
    }

    private void changed() {
        for (final Link link : links) {
            link.post(() -> {
                try {
                    family.changed(this, link);
                } catch (IOException e) {
                    log("report failed: " + e.getMessage());
                }
            });
        }
    }

    /** Switches the printer off: its links close and discovery no longer finds it. */
    public void switchOff() {
        inRange = false;
        for (Link link : links) {
            link.hangUp();
        }
    }

    void linkOpened(Link link) {
        links.add(link);
        log("connected (RFCOMM " + link.uuid + ")");
    }

    void linkClosed(Link link) {
        if (links.remove(link)) {
            log("disconnected");
        }
    }

    /**
     * A page received as a raster: grey levels row by row (0 black .. 255 white). It is kept, and
     * written as a PNG under target/printed/.
     */
    public Page printed(String what, int width, int height, int[] grey) {
        Page page = new Page(what, width, height, grey);
        BufferedImage image = new BufferedImage(Math.max(1, width), Math.max(1, height), BufferedImage.TYPE_BYTE_GRAY);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int g = grey[y * width + x];
                image.setRGB(x, y, 0xff000000 | g << 16 | g << 8 | g);
            }
        }
        File dir = new File("target/printed");
        dir.mkdirs();
        File png;
        synchronized (StandInPrinter.class) {
            png = new File(dir, name.replaceAll("[^A-Za-z0-9_-]", "_") + "-" + (++pngCount) + ".png");
        }
        try {
            ImageIO.write(image, "png", png);
            page.png = png;
        } catch (IOException e) {
            log("could not write " + png + ": " + e.getMessage());
        }
        pages.add(page);
        log("printed " + what + ": " + width + "x" + height + " dots, " + page.darkDots() + " dark"
                + (page.png != null ? ", " + page.png.getPath() : ""));
        return page;
    }

    /** A page from 1-bit rows (ceil(width/8) bytes each, most significant bit first, 1 = black). */
    public Page printedBits(String what, int width, int height, byte[] rows, int offset) {
        int rowBytes = (width + 7) / 8;
        int[] grey = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                boolean black = (rows[offset + y * rowBytes + x / 8] & (0x80 >> (x % 8))) != 0;
                grey[y * width + x] = black ? 0 : 255;
            }
        }
        return printed(what, width, height, grey);
    }

    /** One printed page. */
    public static final class Page {
        public final String what;
        public final int width;
        public final int height;
        /** Grey levels row by row, 0 black .. 255 white. */
        public final int[] grey;
        public File png;

        Page(String what, int width, int height, int[] grey) {
            this.what = what;
            this.width = width;
            this.height = height;
            this.grey = grey;
        }

        public boolean dark(int x, int y) {
            return grey[y * width + x] < 128;
        }

        public int darkDots() {
            int n = 0;
            for (int g : grey) {
                if (g < 128) n++;
            }
            return n;
        }
    }
}
