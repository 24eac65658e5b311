package app.logging

import app.chat.log.SdkLogger

/** The chat's usage events; each goes to the SDK log. */
object EventLogger {
    fun logLinkOpened() = SdkLogger.info("link opened")
}
