package com.cytedex.standardquery.viewmodel

import com.cytedex.standardquery.api.getApiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.VersionBean
import com.cytedex.standardquery.ext.launchRequestWithLoading
import p3.c_2

class MainViewModel : BaseViewModel() {
    private val version = c_2<VersionBean>()

    fun checkVersion() {
        // "Android" is sent as the platform, and the error handler is empty, so a failed check
        // leaves version unchanged.
        launchRequestWithLoading(call = { getApiService().checkVersion("Android") },
            success = { version.l(it) },
            error = {}, false, "检查更新...");
    }


    fun getVersion(): c_2<VersionBean> {
        return version
    }
}
