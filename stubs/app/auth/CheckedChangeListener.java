package app.auth;

/** Stand-in for the carrier SDK's listener (written for this project): the auth page's privacy box was ticked or unticked. */
public interface CheckedChangeListener {
    void onCheckedChanged(boolean isChecked);
}
