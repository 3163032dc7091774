/*
 * Supplies lazily created show and dismiss events that base screens observe to toggle loading
 * dialogs.
 */
package com.cytedex.standardquery.base

import androidx.lifecycle.ViewModel

open class BaseViewModel() : ViewModel() {

    val uiEvents by lazy { UiEvents() }

    inner class UiEvents {
        val showEvent by lazy { StateLiveData<String>() }
        val dismissEvent by lazy { StateLiveData<Boolean>() }
    }
}
