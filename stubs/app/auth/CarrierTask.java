package app.auth;

import android.os.Handler;

import java.security.SecureRandom;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in (written for this project) for a request to the carrier's servers, base of PreLoginTask,
 * LoginTask and AccessCodeTask. There is no SIM here, so the device's number is a setting: the
 * System property "richauth.phone" (default "13800000000"). With an 11-digit number the answer has
 * resultCode 103000 plus what the subclass adds; otherwise resultCode 200010 (no SIM). The answer
 * is posted to the SDK's queue (main looper) and delivered to the callback with the request's
 * "SDKRequestCode" as action event.
 */
abstract class CarrierTask implements Runnable {
    private static final SecureRandom RANDOM = new SecureRandom();

    final AuthSdk sdk;
    final Handler queue;
    final RequestHandle request;
    final RequestHandle response;
    final String appId;
    final String appKey;
    final ResultCallback callback;

    CarrierTask(AuthSdk sdk, Handler queue, RequestHandle request, RequestHandle response,
                String appId, String appKey, ResultCallback callback) {
        this.sdk = sdk;
        this.queue = queue;
        this.request = request;
        this.response = response;
        this.appId = appId;
        this.appKey = appKey;
        this.callback = callback;
    }

    /** Adds this task's fields to a successful answer for the given 11-digit number. */
    abstract void answer(JSONObject result, String phone) throws JSONException;

    @Override
    public void run() {
        String phone = System.getProperty("richauth.phone", "13800000000");
        JSONObject result = new JSONObject();
        try {
            if (phone.matches("\\d{11}")) {
                result.put("resultCode", 103000);
                answer(result, phone);
            } else {
                result.put("resultCode", 200010).put("resultDesc", "无法识别sim卡或没有sim卡");
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        response.put("result", result);
        Object code = request.get("SDKRequestCode");
        int actionEvent = code instanceof Integer ? (Integer) code : 0;
        queue.post(() -> callback.onResult(actionEvent, result));
    }

    /** 13800000000 → 138****0000 */
    static String mask(String phone) {
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /** 16 random hex characters. */
    static String randomHex16() {
        return String.format("%016x", RANDOM.nextLong());
    }
}
