package app.auth;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (written for this project) for the carrier's token request made when login is pressed:
 * answers {"resultCode":103000, "token": "ONEKEY-" + the 11-digit number + "-" + 16 random hex
 * characters}, the format the project's backend stand-in accepts for login/tencent.
 * See CarrierTask.
 */
public class AccessCodeTask extends CarrierTask {
    public AccessCodeTask(AuthSdk sdk, Handler queue, RequestHandle request, RequestHandle response,
                          String appId, String appKey, ResultCallback callback) {
        super(sdk, queue, request, response, appId, appKey, callback);
    }

    @Override
    void answer(JSONObject result, String phone) throws JSONException {
        result.put("token", "ONEKEY-" + phone + "-" + randomHex16());
    }
}
