/*
 * Backs a standard's detail screen. getDetailData loads the detail and posts either the result or
 * its error message, while changeCollect toggles whether the standard is collected and posts the
 * new state. Each result has its own lazily built MutableLiveData, which the getters expose
 * read-only.
 */
package com.cytedex.standardquery.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.Logger
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.Collect
import com.cytedex.standardquery.data.StanderDetail
import com.cytedex.standardquery.data.StanderDetailData
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.ext.requestLogged

class StandardDetailViewModel : BaseViewModel() {

    private val detailLiveData by lazy { MutableLiveData<StanderDetail>() }
    private val collectStatusLiveData by lazy {MutableLiveData<String>()}
    private val messageLiveData by lazy { MutableLiveData<String>() }

    /**
     * follow is the current state: "0" adds the item and then reports "1", and any other value
     * removes it and reports "0".
     */
    fun changeCollect(follow:String,id:String){
        Logger.log("StandardDetailViewModel,changeCollect: 36: $follow")

        if (follow=="0") {
            request(
                block = { apiService.changeCollectAdd(Collect(id), "add" )},
                success = {
                    collectStatusLiveData.postValue("1")

                },
                error = {
                    Logger.log("StandardDetailViewModel,changeCollect: 47: ${it.message}")
                },
                showLoading = true
            )
        }
        else{
            // Unlike the add branch, success here posts "0" only when the response code is 200; in
            // both branches failures are only logged, so the screen receives no message.
            requestLogged(
                block = { apiService.changeCollectRemove(Collect(id),"remove") },
                success = {

                    if (it.code==200) {

                        collectStatusLiveData.postValue("0")
                    }
                },
                error = {
                    Logger.log("StandardDetailViewModel,changeCollect: 47: ${it.message}")
                },
                showLoading = true
            )
        }
    }

    fun getDetailData(id:String){

              // Only this request feeds messageLiveData, using the error's errorMessage.
              request(
              block= {apiService.getStanderDetail(StanderDetailData(id)) },
              success= {detailLiveData.postValue(it)
                  },

              error = {
                  messageLiveData.postValue(it.errorMessage)})
          }

    fun getCollectStatus():LiveData<String>{
        return collectStatusLiveData
    }

    fun getMessage():LiveData<String>{
        return messageLiveData
    }
    fun getDetail():LiveData<StanderDetail>{
        return detailLiveData
    }

}
