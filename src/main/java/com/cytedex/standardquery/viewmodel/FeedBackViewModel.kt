/*
 * Sends a feedback report for an item and posts a fixed success message to resultLD.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.ToastUtils
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.FeedBack
import com.cytedex.standardquery.ext.requestLogged

class FeedBackViewModel :BaseViewModel() {

    private val resultData by lazy {
        MutableLiveData<String>()
    }

    fun submit(id: String, type: String, reason: String, contact: String) {
        requestLogged({
            // FeedBack takes contact first, so the arguments are reordered from submit's parameter
            // order.
            apiService.feedBack(
                FeedBack(
                    contact, id, type, reason
                )
            )
        }, {
            // Only success posts to resultLD; on failure the error message is toasted instead.
            resultData.value = "反馈成功"
        }, {
            ToastUtils.showShort(it.message)
        }, true)
    }

    val resultLD: LiveData<String> get() = resultData
}
