/*
 * Fetches the type list and, when the CacheStore timestamp is over a day old, stores it in Room,
 * restamps the time and posts it to the LiveData read through getTypes. With a fresher timestamp
 * the fetched list is dropped and nothing is posted, and request errors are ignored.
 */
package com.cytedex.standardquery.viewmodel

import android.text.format.DateUtils
import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.util.CacheStore
import com.cytedex.standardquery.api.apiService
import com.cytedex.standardquery.base.BaseViewModel
import com.cytedex.standardquery.data.TypeData
import com.cytedex.standardquery.ext.request
import com.cytedex.standardquery.room.MyRoomDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HomeViewModel : BaseViewModel() {
    private val types: MutableLiveData<List<TypeData>> by lazy { MutableLiveData() }

    fun getAllTypeData() {
        request(block = { apiService.getType() },
            success = {
                viewModelScope.launch(Dispatchers.IO) {
                    val current = System.currentTimeMillis()
                    // 冷却时间86400000
                    val diff = current - CacheStore.getInstance().getTypeTime()
                    // The comparison is strict: with the last write 86,401,000 ms ago the list is
                    // cached, while at exactly 86,400,000 ms it is skipped.
                    if (diff > DateUtils.DAY_IN_MILLIS) {
                        Log.e("test", "插入数据,: 37: ")
                        MyRoomDatabase.getDatabase().cacheDao.insertAll(it)
                        CacheStore.getInstance().setTypeTime(System.currentTimeMillis())
                        // postValue is used because this block runs on the IO dispatcher, not the
                        // main thread.
                        types.postValue(it)
                    }
                }
            },
            error = {}
        )
    }

    fun getTypes(): LiveData<List<TypeData>> {
        return types
    }
}
