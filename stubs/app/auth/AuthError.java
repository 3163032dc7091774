package app.auth;

/** Stand-in (written for this project) for the carrier SDK's request error, wrapping its cause. */
public class AuthError extends Exception {
    public AuthError(Throwable cause) {
        super(cause);
    }
}
