/*
 * Caches a Boolean per key as a JSON string that pairs the value with the time it was saved. put
 * passes such a string to StoreHolder.store.t and sets dirty. snapshot rebuilds the shared cache
 * map through loadAll only while dirty, and otherwise returns a copy of cache. get parses one
 * entry through getJson and does not consult cache. StoreHolder creates the store on first use
 * and, when a file named for the cache exists, rewrites encoded entries under keys built by toKey.
 */
package com.bytedance.sdk.openadsdk.core.scheme;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

public final class SchemeCache {
    /**
     * Starts true so the first snapshot loads from the store; put sets it again after each write.
     */
    private static AtomicBoolean dirty = new AtomicBoolean(true);

    /**
     * Holds the result of the last reload; volatile because loadAll may assign a new map to it.
     */
    public static volatile Map<String, Boolean> cache = new ConcurrentHashMap<>();

    private SchemeCache() {
    }

    public static void put(String key, Boolean isSupport) {
        if (TextUtils.isEmpty(key)) {
            return;
        }
        try {
            // A null isSupport is saved as an empty string, which get and loadAll later parse as
            // false.
            String support = isSupport == null ? "" : isSupport.toString();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("value", support);
            jsonObject.put("time", System.currentTimeMillis());
            StoreHolder.store.t(key, jsonObject.toString());
            dirty.set(true);
        } catch (Throwable ignored) {
        }
    }

    public static Map<String, Boolean> snapshot(long cacheTime) {
        try {
            // The unlocked check lets the usual case skip the lock; the second check inside stops
            // a waiting thread from reloading after another thread already has.
            if (dirty.get()) {
                synchronized (SchemeCache.class) {
                    if (dirty.get()) {
                        Map<String, Boolean> all = loadAll(cacheTime);
                        dirty.set(false);
                        // The reload is filtered by this call's cacheTime, and later calls reuse
                        // cache until the next put even if they pass another cacheTime.
                        return all;
                    }
                }
            }
            return new HashMap<>(cache);
        } catch (Throwable ignored) {
            return new HashMap<>();
        }
    }

    /**
     * Entries past the age limit go to remove, entries within cacheTime go into the result, and
     * the rest are skipped but kept. With cacheTime 60000, an entry saved 30 s ago is returned,
     * while one saved a day ago stays in the store and is omitted.
     */
    public static Map<String, Boolean> loadAll(long cacheTime) {
        Map<String, Boolean> list = new HashMap<>();
        try {
            Map<String, ?> all = StoreHolder.store.getAll();
            // With an empty store, cache is left as it was and an empty map is returned.
            if (all != null && !all.isEmpty()) {
                for (Map.Entry<String, ?> item : all.entrySet()) {
                    // A malformed entry throws and ends the scan; entries read so far are
                    // returned, but cache is not updated.
                    JSONObject jsonObject = new JSONObject(item.getValue().toString());
                    long time = jsonObject.getLong("time");
                    long offset = System.currentTimeMillis() - time;
                    String host = item.getKey();
                    // entries older than three days are removed from the store
                    if (offset > 259200000L) {
                        remove(host);
                    } else if (offset <= cacheTime) {
                        list.put(host, Boolean.parseBoolean(jsonObject.get("value").toString()));
                    }
                }
                if (cache == null) {
                    cache = new ConcurrentHashMap<>();
                } else {
                    cache.clear();
                }
                cache.putAll(list);
            }
        } catch (Throwable ignore) {
        }
        return list;
    }

    /**
     * Returns null for an empty key, a missing or unparsable entry, or one older than cacheTime
     * ms; with cacheTime 60000, an entry saved 90 s ago gives null.
     */
    public static Boolean get(String key, long cacheTime) {
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        try {
            JSONObject jsonObject = getJson(key);
            if (jsonObject == null) {
                return null;
            }
            long time = jsonObject.getLong("time");
            long offset = System.currentTimeMillis() - time;
            if (offset > cacheTime) {
                return null;
            }
            return Boolean.parseBoolean(jsonObject.getString("value"));
        } catch (Throwable ignored) {
            return null;
        }
    }

    private static void remove(String host) {
        StoreHolder.store.t(host);
    }

    private static JSONObject getJson(String key) {
        String raw = StoreHolder.store.er(key, "");
        if (TextUtils.isEmpty(raw)) {
            return null;
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(raw);
        } catch (Throwable e) {
            return null;
        }
        return jsonObject;
    }

    /**
     * As a holder class, it creates the store and runs the conversion below on the first access to
     * store, not when SchemeCache loads.
     */
    private static final class StoreHolder {
        private static final com.bytedance.sdk.component.eg.t.er store =
                com.bytedance.sdk.openadsdk.ats.h.er("tt_scheme_check_list_cache");

        static {
            // 数据迁移，这里做一次空判断
            final File file = com.bytedance.sdk.openadsdk.ats.h.h("tt_scheme_check_list_cache");
            if (file.exists() && file.length() > 0) {
                store.t(new com.bytedance.sdk.component.eg.t.er.t<Map<String, ?>>() {
                    @Override
                    public void t(Map<String, ?> obj) {
                        // If the key .i.tt_ect is present, the callback returns before store.t()
                        // runs, so nothing is rewritten.
                        boolean isNew = store.contains(".i.tt_ect");
                        com.bytedance.sdk.component.utils.mj.er("SchemeCacheUtils", "clear old cache! ");
                        if (isNew) {
                            return;
                        }
                        store.t();
                        com.bytedance.sdk.component.yb.t.t decoder = new com.bytedance.sdk.component.yb.t.t();
                        for (String keys : obj.keySet()) {
                            // Keys that already contain // are skipped; only keys whose decoded
                            // form contains // are converted.
                            if (keys.contains("//")) {
                                continue;
                            }
                            Object so = obj.get(keys);
                            if (so == null) {
                                continue;
                            }
                            String dec = String.valueOf(decoder.er(so));
                            String decKey = decoder.er(keys);
                            if (decKey == null || !decKey.contains("//")) {
                                continue;
                            }
                            try {
                                Uri parse = Uri.parse(decKey);
                                JSONObject jsonObject = new JSONObject(dec);
                                // The decoded value is a JSON object whose field named by the
                                // decoded key holds the entry; a missing field is passed on as the
                                // text null.
                                Object value = jsonObject.opt(decKey);
                                store.t(toKey(parse), String.valueOf(value));
                            } catch (Exception e) {
                            }
                        }
                    }
                });
            }
        }
    }

    public static String toKey(Uri uri) {
        if (uri == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        sb.append(uri.getScheme()).append("://").append(uri.getHost());
        int port = uri.getPort();
        if (port > 0) {
            sb.append(":").append(port);
        }
        String path = uri.getPath();
        if (!TextUtils.isEmpty(path)) {
            sb.append(path);
        }
        return sb.toString();
    }
}
