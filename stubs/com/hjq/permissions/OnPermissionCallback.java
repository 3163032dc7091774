package com.hjq.permissions;

import java.util.List;

/**
 * Stand-in for XXPermissions' result callback, written for this project (the library is not
 * served here). See {@link XXPermissions} for how results are produced.
 */
public interface OnPermissionCallback {

    /** Some or all permissions were granted; allGranted tells which. */
    void onGranted(List<String> permissions, boolean allGranted);

    /** Some permissions were denied; doNotAskAgain is true when one was denied for good. */
    default void onDenied(List<String> permissions, boolean doNotAskAgain) {
    }
}
