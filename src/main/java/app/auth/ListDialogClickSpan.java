/*
 * A clickable text span that shows the SecondAuthDialog stored at index 3 of a list, and draws its
 * text without an underline in the page's theme colour.
 */
package app.auth;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import java.util.ArrayList;

public class ListDialogClickSpan extends ClickableSpan {

    public final Context context;
    public final ArrayList dialogList;

    public ListDialogClickSpan(Context context, ArrayList dialogList) {
        this.context = context;
        this.dialogList = dialogList;
    }

    @Override
    public void onClick(View widget) {
        // The list must hold at least four entries, and index 3 must be a SecondAuthDialog or
        // null. A shorter list throws IndexOutOfBoundsException, and another type throws
        // ClassCastException.
        if ((null != dialogList.get(3)) && !((SecondAuthDialog)dialogList.get(3)).isShowing() )
            ((SecondAuthDialog)dialogList.get(3)).show();
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
        try {
            ds.setColor(AuthSdk.of(context).getPageConfig().themeColor);
        } catch (Exception e) {
            ds.setColor(-16007674);
        }
    }
}
