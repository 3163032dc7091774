package app.auth;

import android.app.Dialog;
import android.content.Context;

/**
 * Stand-in for the carrier SDK's second-authorisation dialog (written for this project): a plain
 * Dialog; whoever creates it gives it its content. The stand-in SDK never creates one itself.
 */
public class SecondAuthDialog extends Dialog {
    public SecondAuthDialog(Context context) {
        super(context);
    }
}
