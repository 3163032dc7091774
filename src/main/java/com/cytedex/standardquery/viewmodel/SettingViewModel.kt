/*
 * Asks the API for version information for the Android platform and hands the answer to observers
 * through the SingleLiveEvent that getVersion returns.
 */
package com.cytedex.standardquery.viewmodel

import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.VersionBean
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.util.SingleLiveEvent

class SettingViewModel : BaseViewModel() {
    private val versionLiveData = SingleLiveEvent<VersionBean>()
    fun checkVersion() {
        // Arguments are passed by position, so their order must match request's parameters; errors
        // are ignored, and a loading flag with its text is passed along.
        request(
            { apiService.checkVersion("Android") },
            { getVersion().value = it },
            {},
            true,
            "检查更新..."
        )
    }

    fun getVersion(): SingleLiveEvent<VersionBean> {
        return versionLiveData
    }

}
