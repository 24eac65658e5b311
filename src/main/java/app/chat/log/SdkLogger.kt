/*
 * Sends messages and throwables to android.util.Log under one fixed tag at debug, error, info or
 * warning level, returning the int that Log reports, the number of bytes written.
 */
package app.chat.log

import android.util.Log

object SdkLogger {

    private const val TAG = "PriledexSdk"

    fun debug(message: String): Int {
        return Log.d(TAG, message)
    }

    fun debug(message: String, throwable: Throwable): Int {
        return Log.d(TAG, message, throwable)
    }

    /**
     * Uses the throwable's message as the log text; Throwable.message is nullable, and the stack
     * trace is logged either way.
     */
    fun debug(throwable: Throwable): Int {
        return Log.d(TAG, throwable.message, throwable)
    }

    fun error(message: String): Int {
        return Log.e(TAG, message)
    }

    fun error(message: String, throwable: Throwable): Int {
        return Log.e(TAG, message, throwable)
    }

    fun error(throwable: Throwable): Int {
        return Log.e(TAG, throwable.message, throwable)
    }

    fun info(message: String): Int {
        return Log.i(TAG, message)
    }

    fun warning(message: String): Int {
        return Log.w(TAG, message)
    }
}
