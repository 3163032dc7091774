/*
 * Bottom popup that inflates bottom_view and limits its height through getMaxHeight; its onCreate
 * adds nothing beyond the base class.
 */
package com.cytedex.standardquery.weight;

import com.lxj.xpopup.core.BottomPopupView;
import com.cytedex.standardquery.R;

import com.lxj.xpopup.util.XPopupUtils;

/**
 * 自定义底部弹窗
 */
public final class BottomPopup extends BottomPopupView {

    protected  BottomPopup() {
        super(null);
    }

    @Override protected int getImplLayoutId() {
        return R.layout.bottom_view;
    }
    @Override protected void onCreate() {
        super.onCreate();
    }

    /**
     * Caps the popup at 45% of the value XPopupUtils.getAppHeight returns, e.g. 2000 gives 900.
     */
    @Override
    protected int getMaxHeight() {
        // The int cast truncates the float product instead of rounding it, so 2001 gives 900 from
        // 900.45.
        return (int) (XPopupUtils.getAppHeight(getContext()) * 0.45f);
    }
}
