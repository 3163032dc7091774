/*
 * Reflection finds a ViewBinding class among the owner's superclass type arguments and calls that
 * class's static inflate method. Both public calls repeat the same lookup on every call, and
 * nothing is cached.
 */
package com.cytedex.standardquery.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates a screen's binding from the ViewBinding type argument its class gives its base class
 * (e.g. BaseActivity<MainViewModel, ActivityMainBinding> inflates ActivityMainBinding).
 */
@Suppress("UNCHECKED_CAST")
object BindingInflater {

    fun <VB : ViewBinding> inflate(owner: Any, inflater: LayoutInflater): VB =
        bindingClass(owner).getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as VB

    /**
     * The three-argument inflate is looked up with primitive boolean to match the Java signature.
     * Any exception it throws comes back wrapped in InvocationTargetException.
     */
    fun <VB : ViewBinding> inflateWithParent(owner: Any, inflater: LayoutInflater, parent: ViewGroup?, attach: Boolean): VB =
        bindingClass(owner)
            .getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, attach) as VB

    private fun bindingClass(owner: Any): Class<*> {
        var cls: Class<*> = owner.javaClass
        // The walk starts at the owner's own class and moves up. Type variables and other
        // non-Class arguments are skipped, so a base declared with a generic VB keeps searching
        // higher. The first matching argument wins.
        while (true) {
            val type = cls.genericSuperclass
            if (type is ParameterizedType) {
                type.actualTypeArguments.firstOrNull { it is Class<*> && ViewBinding::class.java.isAssignableFrom(it) }
                    ?.let { return it as Class<*> }
            }
            // Object's superclass is null, so the loop ends with this exception when no level
            // names a binding class.
            cls = cls.superclass ?: throw IllegalStateException("no ViewBinding type argument on ${owner.javaClass}")
        }
    }
}
