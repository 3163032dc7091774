/*
 * Activity bound to the online-reading layout, using ResultViewModel as its view model type;
 * initView reads the "path" extra from the launching intent.
 */
package com.cytedex.standardquery.ui.activity;

import android.os.Bundle;

import com.cytedex.standardquery.base.BaseActivity;
import com.cytedex.standardquery.databinding.ActivityReadOnlineBinding;
import com.cytedex.standardquery.viewmodel.ResultViewModel;

public final class PdfReadOnlineActivity extends BaseActivity<ResultViewModel, ActivityReadOnlineBinding> {

    @Override
    public void initView(Bundle savedInstanceState) {
        getIntent().getStringExtra("path");
    }

    @Override
    public Class<ResultViewModel> getViewModelClass() {
        return ResultViewModel.class;
    }
}
