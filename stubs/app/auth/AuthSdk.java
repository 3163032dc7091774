package app.auth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the carrier SDK's core object, written for this project: the one-click login SDK
 * (com.rich.oauth) and its carrier internals are a sign-in service that is not served here. One
 * instance per process holds the auth page config (set by AuthManager, read by the stand-in auth
 * page in RichAuth and by the app's link spans), the event log listener, and the queue (a Handler
 * on the main looper) on which carrier tasks deliver their answers. The carrier's servers are
 * stood in for by PreLoginTask, LoginTask and AccessCodeTask.
 */
public final class AuthSdk {
    private static AuthSdk instance;

    public final Handler queue = new Handler(Looper.getMainLooper());
    public volatile LogListener logListener;
    public volatile AuthPageConfig pageConfig;

    private AuthSdk() {
    }

    /** The process's one instance (the context is not needed by the stand-in). */
    public static synchronized AuthSdk of(Context context) {
        if (instance == null) {
            instance = new AuthSdk();
        }
        return instance;
    }

    public AuthPageConfig getPageConfig() {
        return pageConfig;
    }

    /**
     * A new handle for one request; the callback itself travels with the task that answers it
     * (see CarrierTask).
     */
    public RequestHandle request(ResultCallback callback) {
        return new RequestHandle();
    }
}
