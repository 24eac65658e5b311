package app.chat.log

import app.chat.model.SdkError

fun interface ErrorCallback {
    fun onError(error: SdkError)
}

/** The success callback of the facade's actions. */
fun interface SuccessCallback {
    fun onSuccess()
}

/** The push configuration the facade hands out (none yet). */
typealias PushConfig = Any
