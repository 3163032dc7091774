package com.lxj.xpopup.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's PartShadowPopupView, written for this project: the popup's window starts
 * right below the anchor (popupInfo.atView) and fills the screen down from there; the popup sits at
 * its top at full width and the rest is the dim shadow, which dismisses the popup when tapped (a tap
 * above the anchor, outside the window, dismisses too). Without an anchor it starts at the top.
 * No slide animation, no showing above the anchor.
 */
public class PartShadowPopupView extends BasePopupView {
    public PartShadowPopupView(Context context) {
        super(context);
    }

    @Override
    protected void placePopup(Window window, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.TOP;
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        int top = 0;
        View anchor = popupInfo.atView;
        if (anchor != null) {
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            top = location[1] + anchor.getHeight();
        }
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = 0;
        params.y = top;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = Math.max(getResources().getDisplayMetrics().heightPixels - top, 0);
        params.flags |= WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN;
        window.setAttributes(params);
    }
}
