/*
 * Builds an explicit Intent for a target class and copies key/value pairs into its extras. Each
 * value is dispatched by its runtime type to the matching Intent.putExtra overload. A type with no
 * matching branch throws ExtraTypeException. newIntent is the entry point, and it calls putExtras
 * only when at least one pair is given.
 */
package app.intent

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import app.error.ExtraTypeException
import java.io.Serializable

/**
 * intent包装类用于方便传递参数
 * putExtras
 */

@Suppress("UNCHECKED_CAST")
object IntentExtras {

    /**
     * JvmStatic lets Java code call IntentExtras.newIntent directly, without going through
     * INSTANCE.
     */
    @JvmStatic
    fun <T> newIntent(ctx : Context, clazz: Class<out T>, params: Array<out Pair<String, *>>): Intent {
        val intent = Intent(ctx, clazz)
        if (params.isNotEmpty())
            putExtras(intent, params)
        return intent
    }

    @JvmStatic
    private fun putExtras(intent: Intent, params: Array<out Pair<String, *>>) {
        for ((k, v) in params) {
            // Branches are tested from top to bottom and the first match wins. For example, a
            // value that is both Serializable and Parcelable is stored with the Serializable
            // overload.
            when (v) {
                // A null value is still written, through the Serializable overload, so the key
                // exists in the extras with a null value.
                null -> intent.putExtra(k, null as Serializable?)
                is Int -> intent.putExtra(k, v)
                is Long -> intent.putExtra(k, v)
                is CharSequence -> intent.putExtra(k, v)
                is String -> intent.putExtra(k, v)
                is Float -> intent.putExtra(k, v)
                is Double -> intent.putExtra(k, v)
                is Char -> intent.putExtra(k, v)
                is Short -> intent.putExtra(k, v)
                is Boolean -> intent.putExtra(k, v)
                is Serializable -> intent.putExtra(k, v)
                is Bundle -> intent.putExtra(k, v)
                is Parcelable -> intent.putExtra(k, v)
                is Array<*> -> when {
                    v.isArrayOf<CharSequence>() -> intent.putExtra(k, v)
                    v.isArrayOf<String>() -> intent.putExtra(k, v)
                    v.isArrayOf<Parcelable>() -> intent.putExtra(k, v)
                    else -> throw ExtraTypeException("Intent extra $k has wrong type ${v.javaClass.name}")
                }
                is IntArray -> intent.putExtra(k, v)
                is LongArray -> intent.putExtra(k, v)
                is FloatArray -> intent.putExtra(k, v)
                is DoubleArray -> intent.putExtra(k, v)
                is CharArray -> intent.putExtra(k, v)
                is ShortArray -> intent.putExtra(k, v)
                is BooleanArray -> intent.putExtra(k, v)

                else -> throw ExtraTypeException("Intent extra $k has wrong type ${v.javaClass.name}")
            }
        }
    }

}
