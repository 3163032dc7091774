/*
 * Sends debug-level messages to the Android log under the fixed tag test.
 */
package app.util

import android.util.Log

object Logger {
    fun log(msg: String) {
        Log.d("test", msg)
    }
}
