package app.auth;

import org.json.JSONObject;

/** Stand-in for the carrier SDK's event log listener (written for this project). */
public interface LogListener {
    void onEvent(String eventId, JSONObject eventResult);
}
