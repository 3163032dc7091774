package app.auth;

/**
 * Stand-in for the carrier SDK's PrivacyListener (written for this project). The app only installs an empty
 * one in the page config, so it declares no methods and the stand-in page never calls it.
 */
public interface PrivacyListener {
}
