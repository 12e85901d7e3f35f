/*
 * Stores strings and serialized objects as files named from the key's hash code in one cache
 * folder. Every put goes through write, which puts an expiry line before the bytes. Every get goes
 * through read, which checks that line, deletes expired files and returns the remaining bytes for
 * decoding.
 */
package com.mideno.print.utils;

import android.content.Context;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * A small file cache under the app's cache folder, one file a key. A value may carry a lifetime
 * in seconds; once it has passed the value reads as absent and its file is removed.
 */
public class ACache {
    /**
     * Expiry stored for values without a lifetime; any negative saveTime maps to it.
     */
    private static final long FOREVER = -1;
    private final File dir;

    private ACache(File dir) {
        this.dir = dir;
        dir.mkdirs();
    }

    /**
     * Each call builds a new instance over the same folder, so all instances share their files.
     */
    public static ACache get(Context context) {
        return new ACache(new File(context.getCacheDir(), "ACache"));
    }

    public void put(String key, String value) {
        put(key, value, -1);
    }

    public void put(String key, String value, int saveTime) {
        write(key, value.getBytes(), saveTime);
    }

    public void put(String key, Serializable value) {
        put(key, value, -1);
    }

    /**
     * On a serialization error the stack trace is printed and nothing is written, so any earlier
     * value for the key stays as it was.
     */
    public void put(String key, Serializable value, int saveTime) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(value);
            oos.close();
            write(key, bos.toByteArray(), saveTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getAsString(String key) {
        byte[] data = read(key);
        return data == null ? null : new String(data);
    }

    /**
     * Returns null both for an absent or expired key and for bytes that fail to deserialize.
     */
    public Object getAsObject(String key) {
        byte[] data = read(key);
        if (data == null) {
            return null;
        }
        try {
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(data));
            Object value = ois.readObject();
            ois.close();
            return value;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean remove(String key) {
        return file(key).delete();
    }

    private File file(String key) {
        return new File(dir, String.valueOf(key.hashCode()));
    }

    /** The file holds the expiry time (ms, or -1 for none) on its first line, then the value. */
    private void write(String key, byte[] value, int saveTime) {
        // The lifetime in seconds becomes an absolute time in ms: saveTime 60 at now = 1,000,000
        // gives 1,060,000. The long multiply keeps large lifetimes from overflowing int.
        long expiry = saveTime < 0 ? FOREVER : System.currentTimeMillis() + saveTime * 1000L;
        try {
            FileOutputStream out = new FileOutputStream(file(key));
            out.write((expiry + "\n").getBytes());
            out.write(value);
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private byte[] read(String key) {
        File f = file(key);
        if (!f.exists()) {
            return null;
        }
        try {
            FileInputStream in = new FileInputStream(f);
            byte[] all = new byte[(int) f.length()];
            int n = 0;
            while (n < all.length) {
                int r = in.read(all, n, all.length - n);
                if (r < 0) {
                    break;
                }
                n += r;
            }
            in.close();
            // Finds the end of the expiry line; in a file without a newline, parseLong below fails
            // and the catch reports the key as absent.
            int nl = 0;
            while (nl < all.length && all[nl] != '\n') {
                nl++;
            }
            long expiry = Long.parseLong(new String(all, 0, nl));
            // Expired values are removed here on read, so their files stay on disk until the key
            // is next read or removed.
            if (expiry != FOREVER && System.currentTimeMillis() > expiry) {
                f.delete();
                return null;
            }
            // The value is everything after the newline; a value written empty gives a zero-length
            // array.
            byte[] value = new byte[all.length - nl - 1];
            System.arraycopy(all, nl + 1, value, 0, value.length);
            return value;
        } catch (Exception e) {
            return null;
        }
    }
}
