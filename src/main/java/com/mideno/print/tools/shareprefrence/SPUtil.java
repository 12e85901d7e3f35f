/*
 * Reads and writes the private SharedPreferences file "share_data". put picks the typed setter
 * from the value's runtime class and get picks the getter from the class of the default, so a key
 * must be read with a default of the type it was stored with. saveObject and readObject wrap a
 * Java-serialized object as Base64 text stored through put and read back through get.
 * bytesToHexString stands apart from the rest.
 */
package com.mideno.print.tools.shareprefrence;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mideno.print.views.MyApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Saved settings in one SharedPreferences file. get returns the stored value in the type of the
 * default it is given; saveObject keeps a Serializable object (e.g. a draft list) as Base64 text.
 */
public class SPUtil {
    private static final String FILE_NAME = "share_data";

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Any value that is not a Boolean, Integer, Long or Float is stored as String.valueOf: a
     * Double of 1.5 becomes "1.5", and null becomes "null".
     */
    public static void put(Context context, String key, Object object) {
        SharedPreferences.Editor editor = sp(context).edit();
        if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else {
            editor.putString(key, String.valueOf(object));
        }
        // apply updates the in-memory values at once and writes the file in the background.
        editor.apply();
    }

    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = sp(context);
        if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        }
        // Here the default must be a String or null; any other type fails at the cast.
        return sp.getString(key, (String) defaultObject);
    }

    public static void remove(Context context, String key) {
        sp(context).edit().remove(key).apply();
    }

    public static void saveObject(String key, Object object) {
        try {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            ObjectOutputStream oos = new ObjectOutputStream(bos);
            oos.writeObject(object);
            oos.close();
            // The Base64 text goes through put's string branch under the application context.
            put(MyApplication.context, key, Base64.encodeToString(bos.toByteArray(), Base64.DEFAULT));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** The object saved under key, or null when there is none or it can't be read back. */
    public static Object readObject(String key) {
        String text = (String) get(MyApplication.context, key, "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            // The text is decoded with the same DEFAULT flag it was encoded with.
            ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            Object object = ois.readObject();
            ois.close();
            return object;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Masking with 0xFF keeps the byte in 0 to 255, so -1 prints as "ff". Each byte
            // becomes two lowercase digits, and an empty array gives "".
            sb.append(String.format("%02x", b & 0xFF));
        }
        return sb.toString();
    }
}
