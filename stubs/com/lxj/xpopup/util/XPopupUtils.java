package com.lxj.xpopup.util;

import android.content.Context;

/** Stand-in for XPopup's XPopupUtils, written for this project; only getAppHeight exists. */
public final class XPopupUtils {
    private XPopupUtils() {
    }

    /** The height in pixels of the app's display area. */
    public static int getAppHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
