/*
 * Sends an optional JSON body and parses the response bytes into a JSONObject, turning decoding
 * and parsing failures into error responses instead of exceptions.
 */
package app.auth;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * {@link BaseRequest} which will return a {@link JSONObject} from the response body if possible.
 */
public class JsonObjectRequest extends BaseRequest {
    public JsonObjectRequest(String url, JSONObject jsonRequest,
                             AuthResponse.SuccessListener successListener, AuthResponse.ErrorListener errorListener) {
        // With no JSON body, the first argument is 0 and the body is null. With a body, the first
        // argument is 1 and the body is the object's string form.
        super(jsonRequest == null ? 0 : 1, url,
                (jsonRequest == null) ? null : jsonRequest.toString(),
                successListener,
                errorListener);
    }

    @Override
    public AuthResponse parseResponse(NetworkResponse response) {
        try {
            // The charset comes from the response headers and defaults to utf-8. A body such as
            // [1] is not a JSON object, so it ends in the JSONException branch.
            String jsonString = new String(response.data, NetUtil.parseCharset(response.headers, "utf-8"));
            return new AuthResponse(new JSONObject(jsonString),
                    NetUtil.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            return new AuthResponse(new AuthError(e));
        } catch (JSONException je) {
            return new AuthResponse(new AuthError(je));
        }
    }

}
