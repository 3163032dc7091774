package com.lxj.xpopup.interfaces;

import com.lxj.xpopup.core.BasePopupView;

/**
 * Stand-in for XPopup's SimpleCallback, written for this project: the popup calls onShow after it
 * is shown and onDismiss after it is dismissed. Only these two callbacks exist.
 */
public class SimpleCallback {
    public void onShow(BasePopupView popupView) {
    }

    public void onDismiss(BasePopupView popupView) {
    }
}
