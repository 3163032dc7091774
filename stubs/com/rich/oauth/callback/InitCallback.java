package com.rich.oauth.callback;

/** Stand-in for the one-click login SDK's init callback (written for this project; see RichAuth). */
public interface InitCallback {
    void onInitSuccess();

    void onInitFailure(String error);
}
