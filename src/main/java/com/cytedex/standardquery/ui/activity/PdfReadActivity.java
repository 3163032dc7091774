package com.cytedex.standardquery.ui.activity;

import android.os.Bundle;

import com.cytedex.standardquery.base.BaseActivity;
import com.cytedex.standardquery.databinding.ActivityReadPdfBinding;
import com.cytedex.standardquery.viewmodel.ResultViewModel;

import java.io.File;

/**
 * Shows a local PDF file whose path arrives in the "path" intent extra.
 */
public final class PdfReadActivity extends BaseActivity<ResultViewModel, ActivityReadPdfBinding> implements k2.d_2, k2.c_2, k2.e_2 {

    @Override
    public void initView(Bundle savedInstanceState) {
        String path=getIntent().getStringExtra("path");
        // Opens at page 0; the activity is registered as the listener for load, page and error
        // events.
        getViewBinding().pdfView.B(new File(  path))
                .f(0)
                .j(this)
                .g(true)
                .i(this)
                .l(10)
                .k(this)
                .h();
    }

    @Override
    public Class<ResultViewModel> getViewModelClass() {
        return ResultViewModel.class;
    }

    /**
     * Errors on a page are ignored, so a file that fails to render shows nothing.
     */
    @Override
    public void k(int page, Throwable ex) {

    }

    @Override
    public void h(int page) {

    }

    @Override
    public void f(int page, int total) {

    }
}
