package app.auth;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

/** Stand-in (written for this project) for the carrier SDK's HTTP helpers that the app's files call. */
public final class NetUtil {
    private NetUtil() {
    }

    /** The charset named in the Content-Type header, or defaultCharset. */
    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        String contentType = headers == null ? null : headers.get("Content-Type");
        if (contentType != null) {
            for (String param : contentType.split(";")) {
                String[] pair = param.trim().split("=", 2);
                if (pair.length == 2 && pair[0].trim().equalsIgnoreCase("charset")) {
                    return pair[1].trim();
                }
            }
        }
        return defaultCharset;
    }

    /** Reads the ETag and Cache-Control (max-age, no-cache, no-store) headers. */
    public static AuthResponse.CacheEntry parseCacheHeaders(NetworkResponse response) {
        AuthResponse.CacheEntry entry = new AuthResponse.CacheEntry();
        Map<String, String> headers = response.headers;
        if (headers == null) {
            return entry;
        }
        entry.etag = headers.get("ETag");
        String cacheControl = headers.get("Cache-Control");
        if (cacheControl != null) {
            for (String token : cacheControl.split(",")) {
                token = token.trim();
                if (token.equals("no-cache") || token.equals("no-store")) {
                    entry.ttl = 0;
                    break;
                }
                if (token.startsWith("max-age=")) {
                    try {
                        entry.ttl = System.currentTimeMillis() + Long.parseLong(token.substring(8)) * 1000;
                    } catch (NumberFormatException ignored) {
                        // an unreadable max-age means no caching
                    }
                }
            }
        }
        return entry;
    }

    /** The SHA-256 digest of the UTF-8 text, in upper-case hex. */
    public static String hash(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
