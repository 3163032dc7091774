package com.rich.oauth.util;

import org.json.JSONException;
import org.json.JSONObject;

/** Stand-in (written for this project) for the one-click login SDK's result JSON helper. */
public final class JsonBuildUtil {
    private JsonBuildUtil() {
    }

    /** {"resultCode": code, "resultDesc": desc} as text. */
    public static String getJsonString(int resultCode, String resultDesc) {
        try {
            return new JSONObject().put("resultCode", resultCode).put("resultDesc", resultDesc).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
