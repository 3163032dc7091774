package app.auth;

import java.util.Map;

/** Stand-in (written for this project) for the carrier SDK's raw HTTP response: body bytes and headers. */
public class NetworkResponse {
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(byte[] data, Map<String, String> headers) {
        this.data = data;
        this.headers = headers;
    }
}
