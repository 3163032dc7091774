package com.rich.oauth.util;

/**
 * Stand-in (written for this project) for the one-click login SDK's constants: what the auth page
 * does when login is pressed with the privacy box unticked.
 */
public final class AuthConstants {
    /** Show the check tip in a toast. */
    public static final String AUTHUNCHECKWAY_TOAST = "toast";
    /** Shake the box, show the tip and report TokenCallback.onCheckboxChecked. */
    public static final String AUTHUNCHECKWAY_SHAKE = "shake";
    /** Report TokenCallback.onAuthLoginListener; the app shows its own confirmation dialog. */
    public static final String AUTHUNCHECKWAY_SECONDAUTHDIALOG = "secondAuthDialog";

    private AuthConstants() {
    }
}
