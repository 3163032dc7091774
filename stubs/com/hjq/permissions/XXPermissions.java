package com.hjq.permissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for XXPermissions, written for this project because the library is not served here.
 * It hands the work on to utilcode's PermissionUtils: the check, the runtime request (PermissionUtils
 * asks through its own transparent activity, so permissions must be declared in the manifest) and
 * the app-details settings page. Only the members the app calls exist: no special permissions
 * (overlay, storage manager, ...), no interceptors, no fragment-based request.
 */
public final class XXPermissions {
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions() {
    }

    /** The request builder; PermissionUtils asks from the top activity. */
    public static XXPermissions with(Context context) {
        initUtils(context);
        return new XXPermissions();
    }

    /** True when every given permission is granted. */
    public static boolean isGranted(Context context, String... permissions) {
        initUtils(context);
        return PermissionUtils.isGranted(permissions);
    }

    /** Gives utilcode the application (it is otherwise found by reflection). */
    private static void initUtils(Context context) {
        if (context.getApplicationContext() instanceof Application) {
            Utils.init((Application) context.getApplicationContext());
        }
    }

    /** Opens this app's settings page, where the user can grant the denied permissions. */
    public static void startPermissionActivity(Activity activity, List<String> permissions) {
        // The permissions list is ignored here and the app-details page always opens;
        // XXPermissions picks the settings page that matches the given permissions.
        PermissionUtils.launchAppDetailsSettings();
    }

    public XXPermissions permission(String... permissions) {
        for (String p : permissions) {
            if (!this.permissions.contains(p)) {
                this.permissions.add(p);
            }
        }
        return this;
    }

    /**
     * Requests the permissions. Granted ones go to onGranted (with allGranted), denied ones to
     * onDenied, with doNotAskAgain when any was denied for good.
     */
    public void request(OnPermissionCallback callback) {
        PermissionUtils.permission(permissions.toArray(new String[0]))
                .callback((isAllGranted, granted, deniedForever, denied) -> {
                    if (!granted.isEmpty()) {
                        callback.onGranted(granted, isAllGranted);
                    }
                    if (!isAllGranted) {
                        callback.onDenied(denied, !deniedForever.isEmpty());
                    }
                })
                .request();
    }
}
