package com.lxj.xpopup.interfaces;

/** Stand-in for XPopup's list selection listener (written for this project): an item was tapped. */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
