package com.cytedex.standardquery.base;

import androidx.lifecycle.MutableLiveData;

/**
 * Typed observable value with no extra behaviour beyond MutableLiveData.
 */
public final class StateLiveData<T> extends MutableLiveData<T> {
    public StateLiveData() {
    }
}
