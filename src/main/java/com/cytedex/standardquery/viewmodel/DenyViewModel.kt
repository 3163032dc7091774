/*
 * Lets the user page through their collected items and remove one of them, with results passed out
 * through read-only LiveData. getData replaces collectLD with each page fetched, and cancellSelect
 * sends a "remove" request for one id.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.CollectBean
import com.cytedex.standardquery.data.Collect
import com.cytedex.standardquery.data.StanderDataGet
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.ext.requestLogged

class DenyViewModel : BaseViewModel() {
    /**
     * Only ever set to true, so resultLD signals successful removals and never a failure.
     */
    private val resultData by lazy {
        MutableLiveData<Boolean>()
    }


    private val collectData by lazy {
        MutableLiveData<CollectBean>()
    }



    val resultLD: LiveData<Boolean> get() = resultData

    fun cancellSelect(id: String) {
        requestLogged({
            apiService.changeCollectRemove(
                Collect(
                    id
                ),
                "remove"
            )
        }, {
            // Any other response code leaves resultLD unchanged, and request errors are only
            // logged.
            if (it.code == 200) resultData.value = true
        }, {
            Logger.log("StandardDetailViewModel,changeCollect: 47: ${it.message}")
        }, true)
    }


    /**
     * The keyword is passed through unchanged; each result replaces collectLD rather than
     * adding to the previous page.
     */
    fun getData(pageNumber: Int, pageSize: Int, keyword: String) {
        // Unlike cancellSelect, no error callback is given here, so a failed page fetch leaves
        // collectLD untouched.
        request({
            apiService.getCollect(
                StanderDataGet(
                    pageNumber, pageSize,
                    keyword
                )
            )
        }, {
            collectData.value = it
        })
    }

    val collectLD: LiveData<CollectBean> get() = collectData
}
