package app.auth;

import android.content.Context;

import org.json.JSONObject;

/** Stand-in for the carrier SDK's listener (written for this project): login was pressed with the privacy box unticked. */
public interface CheckBoxCheckedListener {
    void onCheck(Context context, JSONObject result);
}
