/*
 * A thin forwarder to android.util.Log at the verbose and warning levels.
 */
package com.ralberel.sli.utils.logger

import android.util.Log

object Logger {
    fun v(tag: String, message: String) {
        Log.v(tag, message)
    }

    fun w(tag: String, message: String) {
        Log.w(tag, message)
    }
}
