package app.auth;

import org.json.JSONObject;

/**
 * Stand-in (written for this project) for the carrier SDK's parsed response: either a JSON result
 * with its cache entry, or an error. Requests are not sent by the stand-in SDK (its carrier tasks
 * answer locally), so nothing delivers these to the listeners.
 */
public class AuthResponse {
    public final JSONObject result;
    public final CacheEntry cacheEntry;
    public final AuthError error;

    public AuthResponse(JSONObject result, CacheEntry cacheEntry) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = null;
    }

    public AuthResponse(AuthError error) {
        this.result = null;
        this.cacheEntry = null;
        this.error = error;
    }

    public interface SuccessListener {
        void onResponse(JSONObject response);
    }

    public interface ErrorListener {
        void onErrorResponse(AuthError error);
    }

    /** What the response's cache headers say (see NetUtil.parseCacheHeaders). */
    public static class CacheEntry {
        public String etag;
        /** Until when (ms since epoch) the response may be used from cache; 0 for never. */
        public long ttl;
    }
}
