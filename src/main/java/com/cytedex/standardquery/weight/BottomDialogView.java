/*
 * Bottom-sheet popup that inflates custom_bottom_popup and wires the layout's hy and pyq text
 * views to shareToFriend and shareToMoments.
 */
package com.cytedex.standardquery.weight;

import android.view.View;
import android.widget.TextView;

import com.lxj.xpopup.core.BottomPopupView;
import com.cytedex.standardquery.R;

public class BottomDialogView extends BottomPopupView {
    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        // The views are looked up after super.onCreate(), from the layout named by
        // getImplLayoutId.
        TextView hy = findViewById(R.id.hy);
        TextView pyq = findViewById(R.id.pyq);
        hy.setOnClickListener(v -> shareToFriend(v));
        pyq.setOnClickListener(v->shareToMoments(v));
    }

    private static void shareToFriend(View v){
    }

    private static void shareToMoments(View v){
    }

    protected BottomDialogView() {
        super(null);
    }
}
