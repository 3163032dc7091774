package com.cytedex.standardquery.util

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A LiveData that hands each new value to its observer once: a value already delivered is not
 * replayed to an observer that attaches later.
 */
class SingleLiveEvent<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        // The given observer sees a value only while it is still marked pending.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) observer.onChanged(value)
        }
    }

    override fun setValue(value: T?) {
        // Marks a fresh value; the first wrapped observer to see it clears the mark, so any other
        // observer skips it. postValue also ends here on the main thread.
        pending.set(true)
        super.setValue(value)
    }
}
