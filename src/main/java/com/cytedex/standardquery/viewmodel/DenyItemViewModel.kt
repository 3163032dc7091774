package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.StanderDetailData
import com.cytedex.standardquery.data.StanderItem
import com.cytedex.standardquery.ext.request

class DenyItemViewModel : BaseViewModel() {
    private val failedData by lazy {
        MutableLiveData<Boolean>()
    }
    private val itemData by lazy {
        MutableLiveData<StanderItem>()
    }

    /**
     * The result goes to itemLD; failedLD is set to true by the error callback, when the request
     * fails.
     */
    fun getData(id: String, type: String) {
        request({
            apiService.getStanderItem(
                StanderDetailData(
                    id
                ), typeToName(type)
            )
        }, { itemData.value = it }, {
            failedData.value= true
        }, true)
    }

    // Maps the item type code to the name the API expects
    private fun typeToName(type: String) =
        if (type == "1") "diretory" else if (type == "2") "notice" else "preface"

    val failedLD: LiveData<Boolean> get() = failedData
    val itemLD: LiveData<StanderItem> get() = itemData
}
