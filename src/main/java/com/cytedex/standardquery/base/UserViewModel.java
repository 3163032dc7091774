package com.cytedex.standardquery.base;

import com.cytedex.standardquery.data.UserBean;

import app.util.CacheStore;
import livedata.ObservableValue;

/**
 * Shared user state; the cached user is loaded once when the model is built.
 */
public final class UserViewModel extends BaseViewModel {

    private ObservableValue<UserBean> userData = new ObservableValue<>();

    //用于传值
    private ObservableValue<String> textData = new ObservableValue<>();

    {
        // Runs during construction, before any observer can attach, so the first observer sees the
        // cached user, which may be null if none is stored.
        UserBean tmp = CacheStore.Companion.getLazyInstance().getUser();
        userData.setValue(tmp);
    }
    public final ObservableValue<String> getTextData() {
        return this.textData;
    }
}
