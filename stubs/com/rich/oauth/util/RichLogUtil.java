package com.rich.oauth.util;

import android.util.Log;

/**
 * Stand-in (written for this project) for the one-click login SDK's logger: e() always logs under
 * the tag "RichAuth"; d() logs only in debug mode (RichAuth.setDebugMode).
 */
public final class RichLogUtil {
    public static volatile boolean debug;

    private RichLogUtil() {
    }

    public static void e(String message) {
        Log.e("RichAuth", String.valueOf(message));
    }

    public static void d(String tag, String message) {
        if (debug) {
            Log.d(tag, String.valueOf(message));
        }
    }
}
