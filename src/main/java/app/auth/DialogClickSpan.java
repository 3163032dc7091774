/*
 * A clickable text span that opens a SecondAuthDialog and draws its text without an underline, in
 * the auth page's theme colour.
 */
package app.auth;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class DialogClickSpan extends ClickableSpan {

    public final Context context;

    public final SecondAuthDialog dialog;

    public DialogClickSpan(Context context, SecondAuthDialog dialog) {
        this.context = context;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View widget) {
        // Does nothing when no dialog was given or the dialog is already showing, so repeated taps
        // do not call show() again.
        if ((null != dialog) && !dialog.isShowing() ) {
            dialog.show();
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        // Any exception while reading the page config's theme colour falls back to a fixed colour.
        try {
            ds.setColor(AuthSdk.of(context).getPageConfig().themeColor);
        } catch (Exception e) {
            ds.setColor(-16007674);
        }
    }
}
