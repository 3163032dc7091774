/*
 * Asks the server for the Android version info and puts the result in version; failures leave it
 * unchanged.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.VersionBean
import com.cytedex.standardquery.ext.request

class MainViewModel : BaseViewModel() {
    private val version = MutableLiveData<VersionBean>()

    fun checkVersion() {
        request(block = { apiService.checkVersion("Android") },
            success = { version.value = it },
            error = {}, false, "检查更新...")
    }


    /**
     * Returns the mutable holder itself, so callers can also set it.
     */
    fun getVersion(): MutableLiveData<VersionBean> {
        return version
    }
}
