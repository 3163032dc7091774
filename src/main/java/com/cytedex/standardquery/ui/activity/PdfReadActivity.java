/*
 * Displays a local PDF file whose path comes from the launching intent, using the barteksc
 * PDFView. The activity passes itself as the listener for page changes, load completion and page
 * errors.
 */
package com.cytedex.standardquery.ui.activity;

import android.os.Bundle;

import com.cytedex.standardquery.base.BaseActivity;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.cytedex.standardquery.databinding.ActivityReadPdfBinding;
import com.cytedex.standardquery.viewmodel.ResultViewModel;

import java.io.File;

public final class PdfReadActivity extends BaseActivity<ResultViewModel, ActivityReadPdfBinding> implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {

    @Override
    public void initView(Bundle savedInstanceState) {
        // The intent must carry a "path" extra. Without it path is null, and the File constructor
        // throws NullPointerException.
        String path=getIntent().getStringExtra("path");
        // Opens at page index 0, with spacing 10 between pages and annotations rendered. load()
        // must come last, because it starts rendering with the options set before it.
        getViewBinding().pdfView.fromFile(new File(  path))
                .defaultPage(0)
                .onPageChange(this)
                .enableAnnotationRendering(true)
                .onLoad(this)
                .spacing(10)
                .onPageError(this)
                .load();
    }

    @Override
    public Class<ResultViewModel> getViewModelClass() {
        return ResultViewModel.class;
    }

    @Override
    public void onPageError(int page, Throwable ex) {

    }

    @Override
    public void loadComplete(int page) {

    }

    @Override
    public void onPageChanged(int page, int total) {

    }
}
