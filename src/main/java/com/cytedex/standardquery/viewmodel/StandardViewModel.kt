/*
 * Fetches the type list and paged standard records through request and hands results to observers
 * through LiveData. loadAllTypeData writes fetched types into the Room cache and publishes them
 * only when more than a day has passed since the timestamp kept in CacheStore. getData posts every
 * response unchanged. Views read the results through getTypeData and getStanderData, which expose
 * the mutable holders as read-only LiveData.
 */
package com.cytedex.standardquery.viewmodel

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CacheStore
import app.util.Logger
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.StanderBean
import com.cytedex.standardquery.data.StanderData
import com.cytedex.standardquery.data.TypeData
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StandardViewModel : BaseViewModel() {
    private val typeLiveData by lazy {
        MutableLiveData<List<TypeData>>()
    }
    private val standerLiveData by lazy {
        MutableLiveData<StanderBean>()
    }

    fun loadAllTypeData() {

        request({ apiService.getType() }, {
            // The Room insert runs on Dispatchers.IO, so the list is published with postValue
            // rather than setValue.
            viewModelScope.launch(Dispatchers.IO) {
                // The limit is 24*60*60*1000 = 86,400,000 ms; if the stored time was 10 hours ago,
                // isOver is false and the fetched list is neither cached nor posted.
                val isOver = System.currentTimeMillis() - CacheStore.getInstance().getTypeTime() > 24 * 60 * 60 * 1000
                if (isOver) {
                    Log.e("test", "插入数据,: 37: ")
                    MyRoomDatabase.getDatabase().cacheDao.insertAll(it)
                    // The time is saved only after the insert, so another call within the next 24
                    // hours takes the skip branch.
                    CacheStore.getInstance().setTypeTime(System.currentTimeMillis())
                    typeLiveData.postValue(it)
                }
            }
        }, {})
    }

    fun getData(pageNumber: Int, pageSize: Int, pid: String, childId: String, showLoading: Boolean = false) {
        Logger.log("StandardViewModel,getData: pid: $pid，childId:$childId")
        request({
            apiService.getStanderData(StanderData(pageNumber, pageSize, pid, childId))
        }, { standerLiveData.postValue(it) }, showLoading = showLoading)
    }

    fun getTypeData(): LiveData<List<TypeData>> {
        return typeLiveData
    }

    fun getStanderData(): LiveData<StanderBean> {
        return standerLiveData
    }

}
