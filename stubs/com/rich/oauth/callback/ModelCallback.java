package com.rich.oauth.callback;

import android.content.Context;

import org.json.JSONObject;

/**
 * Stand-in (written for this project) for the callback through which the carrier layer
 * (app.auth.AuthManager) reports to the one-click login SDK; the int is the carrier layer's tag.
 */
public interface ModelCallback {
    void onPreLoginSuccessResult(String result, int type);

    void onPreLoginFailuresResult(String result, int type);

    void onSuccessResult(String result, int type);

    void onFailureResult(String result, int type);

    void onGetAccessCodeSuccessResult(String token, int type);

    void onGetAccessCodeFailureResult(String result, int type);

    void onCheckedChangeListener(boolean isChecked);

    void onCheckBoxChecked(Context context, JSONObject result);
}
