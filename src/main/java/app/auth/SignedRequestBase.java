/*
 * Base for signed requests: computeSign hashes the subclass's sign source for a timestamp with
 * NetUtil.hash and lowercases the result.
 */
package app.auth;

import org.json.JSONObject;

public abstract class SignedRequestBase {
    public abstract String buildSignSource(String timeStamp);

    public abstract JSONObject getParams();

    public abstract String getAppId();


    public String computeSign(String timeStamp) {
        return NetUtil.hash(buildSignSource(timeStamp)).toLowerCase();
    }
}
