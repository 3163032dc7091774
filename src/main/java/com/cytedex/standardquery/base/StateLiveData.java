package com.cytedex.standardquery.base;

import livedata.ObservableValue;

/**
 * Typed observable value with no extra behaviour beyond ObservableValue.
 */
public final class StateLiveData<T> extends ObservableValue<T> {
    public StateLiveData() {
    }
}
