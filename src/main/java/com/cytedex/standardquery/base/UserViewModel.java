/*
 * View model whose userData is filled from the CacheStore user by an instance initializer as the
 * object is built, alongside a string LiveData exposed through getTextData.
 */
package com.cytedex.standardquery.base;

import com.cytedex.standardquery.data.UserBean;

import app.util.CacheStore;
import androidx.lifecycle.MutableLiveData;

public final class UserViewModel extends BaseViewModel {

    private MutableLiveData<UserBean> userData = new MutableLiveData<>();

    //用于传值
    private MutableLiveData<String> textData = new MutableLiveData<>();

    {
        userData.setValue(CacheStore.Companion.getInstance().getUser());
    }
    public final MutableLiveData<String> getTextData() {
        return this.textData;
    }
}
