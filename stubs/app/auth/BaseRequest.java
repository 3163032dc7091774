package app.auth;

/**
 * Stand-in (written for this project) for the carrier SDK's HTTP request base: method (0 GET,
 * 1 POST), URL, body and listeners, with parseResponse left to subclasses. The stand-in SDK sends
 * no requests (its carrier tasks answer locally).
 */
public abstract class BaseRequest {
    public final int method;
    public final String url;
    public final String body;
    public final AuthResponse.SuccessListener successListener;
    public final AuthResponse.ErrorListener errorListener;

    public BaseRequest(int method, String url, String body,
                       AuthResponse.SuccessListener successListener,
                       AuthResponse.ErrorListener errorListener) {
        this.method = method;
        this.url = url;
        this.body = body;
        this.successListener = successListener;
        this.errorListener = errorListener;
    }

    public abstract AuthResponse parseResponse(NetworkResponse response);
}
