package com.rich.oauth.callback;

/** Stand-in for the one-click login SDK's pre-login callback (written for this project; see RichAuth). */
public interface PreLoginCallback {
    void onPreLoginSuccess();

    void onPreLoginFailure(String errorMsg);
}
