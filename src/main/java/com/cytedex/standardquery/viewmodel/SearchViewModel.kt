/*
 * Runs a paged keyword search through the API and passes each response to observers. getData
 * starts the request and posts the result, and getSearchResult hands out that same holder as
 * read-only LiveData.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.SearchGet
import com.cytedex.standardquery.data.SearchStander
import com.cytedex.standardquery.ext.request

class SearchViewModel : BaseViewModel() {

    /**
     * Built on first use; postValue lets the success callback deliver from any thread, and each
     * new search replaces the previous result.
     */
    private val searchLiveData by lazy { MutableLiveData<SearchStander>() }

    fun getData(oneId: String,twoId:String,pageNumber:Int,key:String) {
        request(
            block= { apiService.getSearch(SearchGet(oneId,twoId,pageNumber,key)) },
            success ={
                searchLiveData.postValue(it)

            }
        )
    }
    fun getSearchResult():LiveData<SearchStander>{
        return searchLiveData
    }

}
