package com.cytedex.standardquery.weight;

import com.lxj.xpopup.core.BottomPopupView;
import com.cytedex.standardquery.R;

import v3.f_2;

/**
 * 自定义底部弹窗
 */
public final class BottomPopup extends BottomPopupView {

    /**
     * Passes a null context to the superclass.
     */
    protected  BottomPopup() {
        super(null);
    }

    @Override protected int getImplLayoutId() {
        return R.layout.bottom_view;
    }
    @Override protected void G() {
        super.G();
    }

    /**
     * Caps the popup at 45% of the value f_2.u returns, e.g. 2000 gives 900.
     */
    @Override
    protected int getMaxHeight() {
        return (int) (f_2.u(getContext()) * 0.45f);
    }
}
