package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

/** Stand-in (written for this project): the options XPopup.Builder hands to a popup. */
public class PopupInfo {
    /** The view a part-shadow popup is shown under. */
    public View atView;
    /** When true the popup's window is released after each dismissal (it is rebuilt on show). */
    public boolean isDestroyOnDismiss = true;
    public SimpleCallback xPopupCallback;
}
