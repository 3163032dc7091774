package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in for the one-click login SDK's login callback (written for this project): what happens
 * on the auth page and the token it hands out. See RichAuth for when each method is called.
 */
public interface TokenCallback {
    /** The login token and the carrier ("1" mobile, "2" unicom, "3" telecom). */
    void onTokenSuccessResult(String token, String carrier);

    /** A JSON text {"resultCode", "resultDesc"}. */
    void onTokenFailureResult(String error);

    void onLoginClickStart(Context context, JSONObject jsonObject);

    void onLoginClickComplete(Context context, JSONObject jsonObject);

    /** Login pressed with the privacy box unticked in second-dialog mode: the app shows its dialog. */
    void onAuthLoginListener(Context context);

    void onCheckboxCheckedChange(boolean checked);

    /** Login pressed with the privacy box unticked in shake mode. */
    void onCheckboxChecked(Context context, JSONObject jsonObject);

    void onPressBackListener(Context context);
}
