package app.auth;

import org.json.JSONObject;

/**
 * Stand-in for the carrier SDK's result callback (written for this project): a carrier task's
 * answer, delivered on the main thread.
 */
public interface ResultCallback {
    void onResult(int actionEvent, JSONObject result);
}
