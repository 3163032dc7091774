/*
 * Turns any throwable from a network call into an ApiException carrying an ErrorCode, so callers
 * only need to handle one exception type. The checks run in order and the first match wins. An
 * ApiException that comes in is passed through unchanged. Null input, or a type that no branch
 * matches, becomes UNKNOWN.
 */
package com.cytedex.standardquery.network;

import android.net.ParseException;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public final class NetworkErrorMapper {
    private NetworkErrorMapper() {

    }

    /**
     * This is the only instance, since the constructor is private; it holds no state, so sharing
     * it across threads needs no locking.
     */
    public static final NetworkErrorMapper instance = new NetworkErrorMapper();

    public ApiException toApiError(Throwable ex) {
        if (ex != null) {
            if (ex instanceof HttpException) {
                return new ApiException(ErrorCode.NETWORK_ERROR, ex);
            }
            // The four parse-failure types from Gson, org.json and Android all share PARSE_ERROR.
            if (ex instanceof JsonParseException
                    || ex instanceof JSONException
                    || ex instanceof ParseException
                    || ex instanceof MalformedJsonException) {
                return new ApiException(ErrorCode.PARSE_ERROR, ex);
            }
            if (ex instanceof ConnectException) {
                return new ApiException(ErrorCode.NETWORK_ERROR, ex);
            }
            if (ex instanceof SSLException) {
                return new ApiException(ErrorCode.SSL_ERROR, ex);
            }
            if (ex instanceof ConnectTimeoutException) {
                return new ApiException(ErrorCode.TIMEOUT_ERROR, ex);
            }
            if (ex instanceof SocketTimeoutException) {
                return new ApiException(ErrorCode.TIMEOUT_ERROR, ex);
            }
            // UnknownHostException is grouped with the timeouts, so a host that cannot be resolved
            // reports TIMEOUT_ERROR, not NETWORK_ERROR.
            if (ex instanceof UnknownHostException) {
                return new ApiException(ErrorCode.TIMEOUT_ERROR, ex);
            }
            // An error that is already an ApiException keeps its own code here instead of being
            // wrapped a second time.
            if (ex instanceof ApiException) {
                return (ApiException) ex;
            }
            return new ApiException(ErrorCode.UNKNOWN, ex);
        }
        // A null throwable still gives an ApiException with UNKNOWN, and the null is passed on as
        // ex.
        return new ApiException(ErrorCode.UNKNOWN, ex);

    }
}
