package app.auth;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the carrier SDK's request handle (written for this project): the values of one
 * request (e.g. "SDKRequestCode"), read by the carrier task; the task also puts its answer under
 * "result".
 */
public class RequestHandle {
    private final Map<String, Object> values = new HashMap<>();

    public synchronized void put(String key, Object value) {
        values.put(key, value);
    }

    synchronized Object get(String key) {
        return values.get(key);
    }
}
