package com.lxj.xpopup;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.lxj.xpopup.impl.CenterListPopupView;
import com.lxj.xpopup.impl.ConfirmPopupView;
import com.lxj.xpopup.interfaces.OnConfirmListener;
import com.lxj.xpopup.interfaces.OnSelectListener;
import com.lxj.xpopup.interfaces.SimpleCallback;

/**
 * Stand-in for XPopup's entry point, written for this project because XPopup is not served here.
 * The Builder collects the options the app uses (anchor, keep-after-dismiss, callback, host
 * lifecycle) and hands them to the popup it builds; see BasePopupView for how popups show.
 * Only the builder methods the app calls exist.
 */
public final class XPopup {
    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private final PopupInfo info = new PopupInfo();
        private Lifecycle hostLifecycle;

        public Builder(Context context) {
            this.context = context;
        }

        /** The view a part-shadow popup is shown under. */
        public Builder atView(View atView) {
            info.atView = atView;
            return this;
        }

        /** false keeps the popup's window after a dismissal, ready to show again. */
        public Builder isDestroyOnDismiss(boolean isDestroyOnDismiss) {
            info.isDestroyOnDismiss = isDestroyOnDismiss;
            return this;
        }

        public Builder setPopupCallback(SimpleCallback callback) {
            info.xPopupCallback = callback;
            return this;
        }

        /** The popup is dismissed when this lifecycle reaches ON_DESTROY. */
        public Builder customHostLifecycle(Lifecycle lifecycle) {
            hostLifecycle = lifecycle;
            return this;
        }

        /** Gives the options to the popup and returns it (not shown yet). */
        public BasePopupView asCustom(BasePopupView popupView) {
            PopupInfo given = popupView.popupInfo;
            given.atView = info.atView;
            // The default copied here is true (PopupInfo), so a popup is torn down after each
            // dismissal unless isDestroyOnDismiss(false) is called; XPopup defaults it to false.
            given.isDestroyOnDismiss = info.isDestroyOnDismiss;
            given.xPopupCallback = info.xPopupCallback;
            if (hostLifecycle != null) {
                hostLifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY) {
                        popupView.dismiss();
                    }
                });
            }
            return popupView;
        }

        public ConfirmPopupView asConfirm(CharSequence title, CharSequence content,
                                          OnConfirmListener confirmListener) {
            return (ConfirmPopupView) asCustom(new ConfirmPopupView(context, title, content, confirmListener));
        }

        public CenterListPopupView asCenterList(CharSequence title, String[] data,
                                                OnSelectListener selectListener) {
            return (CenterListPopupView) asCustom(new CenterListPopupView(context, title, data, selectListener));
        }
    }
}
