package app.auth;

import android.os.Handler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (written for this project) for the carrier's pre-login (number pre-fetch) request:
 * answers {"resultCode":103000, "resultDesc", "securityphone": masked number}. See CarrierTask.
 */
public class PreLoginTask extends CarrierTask {
    public PreLoginTask(AuthSdk sdk, Handler queue, RequestHandle request, RequestHandle response,
                        String appId, String appKey, ResultCallback callback) {
        super(sdk, queue, request, response, appId, appKey, callback);
    }

    @Override
    void answer(JSONObject result, String phone) throws JSONException {
        result.put("resultDesc", "预取号成功").put("securityphone", mask(phone));
    }
}
