package com.tencent.mmkv;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Stand-in for Tencent's MMKV key-value store, written for this project because the real library
 * is native and cannot run here. Each store id is one SharedPreferences file ("mmkv_" + id) of the
 * context given to {@link #initialize(Context)}; values are written with commit(). Only the members
 * the app calls exist: no memory mapping, encryption, multi-process mode or other value types.
 */
public class MMKV {
    private static Context appContext;

    private final SharedPreferences prefs;

    private MMKV(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    /** Remembers the application context whose preferences back every store. */
    public static void initialize(Context context) {
        // This returns nothing, unlike the real MMKV.initialize, which returns the root directory
        // of its files.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** The store with this id; never null once {@link #initialize(Context)} has run. */
    public static MMKV mmkvWithID(String mmapID) {
        if (appContext == null) {
            throw new IllegalStateException("MMKV.initialize(Context) must be called first");
        }
        return new MMKV(appContext.getSharedPreferences("mmkv_" + mmapID, Context.MODE_PRIVATE));
    }

    public String decodeString(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public long decodeLong(String key, long defaultValue) {
        return prefs.getLong(key, defaultValue);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        return prefs.getBoolean(key, defaultValue);
    }

    public boolean encode(String key, String value) {
        return prefs.edit().putString(key, value).commit();
    }

    public boolean encode(String key, long value) {
        return prefs.edit().putLong(key, value).commit();
    }

    public boolean encode(String key, boolean value) {
        return prefs.edit().putBoolean(key, value).commit();
    }

    public void removeValueForKey(String key) {
        prefs.edit().remove(key).commit();
    }

    public void clearAll() {
        prefs.edit().clear().commit();
    }
}
