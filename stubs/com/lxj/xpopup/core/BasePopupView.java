package com.lxj.xpopup.core;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

/**
 * Stand-in for XPopup's BasePopupView, written for this project because XPopup is not served here.
 * The popup is a FrameLayout shown in its own full-screen, translucent Dialog over a dim shadow:
 * on the first show it inflates getImplLayoutId() into itself and calls onCreate() once; each show
 * then calls onShow() and the callback's onShow; a dismissal (dismiss(), back, or a tap on the
 * shadow) calls onDismiss() and the callback's onDismiss. Placement: centred at 80% of the screen
 * width here, at the bottom in BottomPopupView, under the anchor in PartShadowPopupView.
 * No animations, no keyboard handling, no popup stacking.
 */
public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo = new PopupInfo();

    private Dialog dialog;
    private boolean created;

    public BasePopupView(Context context) {
        super(context);
    }

    /** The layout inflated into the popup on its first show; 0 for none. */
    protected int getImplLayoutId() {
        return 0;
    }

    /** The most height the popup may take, in pixels; 0 for no limit. */
    protected int getMaxHeight() {
        return 0;
    }

    /** Called once, after the layout is inflated and before the popup is first shown. */
    protected void onCreate() {
    }

    protected void onShow() {
    }

    protected void onDismiss() {
    }

    public boolean isShow() {
        return dialog != null && dialog.isShowing();
    }

    public BasePopupView show() {
        if (isShow()) {
            return this;
        }
        if (!created) {
            created = true;
            if (getImplLayoutId() != 0) {
                LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, true);
            }
            onCreate();
        }
        if (dialog == null) {
            FrameLayout shadow = new FrameLayout(getContext());
            shadow.setBackgroundColor(0x80000000);
            // Shadow taps and back always dismiss here; XPopup lets dismissOnTouchOutside and
            // dismissOnBackPressed turn these off.
            shadow.setOnClickListener(v -> dismiss());
            setClickable(true); // taps on the popup itself do not reach the shadow
            if (getParent() != null) {
                ((ViewGroup) getParent()).removeView(this);
            }
            shadow.addView(this);
            dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar) {
                @Override
                public void dismiss() {
                    boolean wasShowing = isShowing();
                    super.dismiss();
                    if (wasShowing) {
                        afterDismiss();
                    }
                }
            };
            dialog.setCanceledOnTouchOutside(true);
            dialog.setContentView(shadow);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        placePopup(dialog.getWindow(), lp);
        setLayoutParams(lp);
        dialog.show();
        onShow();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onShow(this);
        }
        return this;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /**
     * Stand-in hook: sets where the popup sits in its window (lp) and, if needed, where the window
     * sits on screen. Here: centred, 80% of the screen width.
     */
    protected void placePopup(Window window, FrameLayout.LayoutParams lp) {
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (getResources().getDisplayMetrics().widthPixels * 0.8f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int max = getMaxHeight();
        if (max > 0) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            int size = MeasureSpec.getSize(heightMeasureSpec);
            heightMeasureSpec = mode == MeasureSpec.UNSPECIFIED
                    ? MeasureSpec.makeMeasureSpec(max, MeasureSpec.AT_MOST)
                    : MeasureSpec.makeMeasureSpec(Math.min(size, max), mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void afterDismiss() {
        if (popupInfo.isDestroyOnDismiss) {
            ((ViewGroup) getParent()).removeView(this);
            dialog = null;
        }
        onDismiss();
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }
}
