package app.auth;

/** Stand-in for the carrier SDK's request parameters (written for this project); only AppInfo exists. */
public final class RequestParams {
    private RequestParams() {
    }

    /** The app's id and key at the carrier. */
    public static class AppInfo {
        public final String appId;
        public final String appKey;

        public AppInfo(String appId, String appKey) {
            this.appId = appId;
            this.appKey = appKey;
        }
    }
}
