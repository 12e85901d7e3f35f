/*
 * Process-wide map from int keys to Model objects: putModel hands out a key, and getModel removes
 * and returns the object stored under it.
 */
package com.mideno.print.model;

import android.util.ArrayMap;

import java.util.Map;

/**
 * 描述：Model 存储器及获取器
 */
public class ModelStorage {
    private Map<Integer, Model> map = new ArrayMap<>();
    private int nextKey = 0;

    private static class SingletonHolder {
        private static final ModelStorage instance = new ModelStorage();
    }

    public static ModelStorage getInstance() {
        return SingletonHolder.instance;
    }

    public int putModel(Model param) {
        // An instance that is already stored gets its existing key back, so writing one object
        // twice adds no second entry.
        if (map.containsValue(param)) {
            for (Map.Entry<Integer, Model> entry : map.entrySet()) {
                if (entry.getValue() == param) {
                    return entry.getKey();
                }
            }

            return 0;
        } else {
            // Keys come from a running counter: the first model stored gets 0, the second 1.
            int key = nextKey++;
            map.put(key, param);
            return key;
        }
    }

    /**
     * An empty map gives null at once; otherwise remove returns the object and drops it, or gives
     * null for an unknown or already-read key.
     */
    public Model getModel(int key) {
        if (map.size() == 0)
            return null;

        return map.remove(key);
    }
}
