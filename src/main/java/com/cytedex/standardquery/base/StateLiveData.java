package com.cytedex.standardquery.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Typed observable value with no extra behaviour beyond ObservableValue.
 */
public final class StateLiveData<T> extends MutableLiveData<T> {
    public StateLiveData() {
    }
}
