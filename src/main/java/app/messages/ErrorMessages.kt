/*
 * Suspending lookups of the REST error titles and messages. Each function loads one common string
 * resource through Compose resources' getString, so callers must run inside a coroutine.
 */
package app.messages

import app.resources.CommonStrings
import app.resources.deprecatedApiTitle
import app.resources.httpErrorAttempts
import app.resources.httpErrorAuthentication
import app.resources.httpErrorBadRequest
import app.resources.httpErrorReq
import app.resources.httpErrorServerSide
import app.resources.httpErrorStillProcessing
import app.resources.httpErrorValidationFailed
import app.resources.httpErrorWrongState
import app.resources.httpUnknownError
import app.resources.networkError
import app.resources.pleaseRelogin
import app.resources.pleaseTryAgainLaterExceptionDialog
import org.jetbrains.compose.resources.getString

/** The texts of the REST error titles and messages, from the common Compose strings. */
object ErrorMessages {
    /**
     * Titles and their messages are separate calls: authentication() and authenticationMessage()
     * resolve two different resources.
     */
    suspend fun authentication() = getString(CommonStrings.httpErrorAuthentication)
    suspend fun authenticationMessage() = getString(CommonStrings.pleaseRelogin)
    suspend fun badRequest() = getString(CommonStrings.httpErrorBadRequest)
    suspend fun validation() = getString(CommonStrings.httpErrorValidationFailed)
    suspend fun stateMismatch() = getString(CommonStrings.httpErrorWrongState)
    suspend fun requirements() = getString(CommonStrings.httpErrorReq)
    suspend fun attemptsExceeded() = getString(CommonStrings.httpErrorAttempts)
    suspend fun processing() = getString(CommonStrings.httpErrorStillProcessing)
    suspend fun internal() = getString(CommonStrings.httpErrorServerSide)
    suspend fun deprecatedApi() = getString(CommonStrings.deprecatedApiTitle)
    /**
     * unknownFormatTitle and fallbackMessage both resolve httpUnknownError, so changing that
     * resource changes both texts.
     */
    suspend fun unknownFormatTitle() = getString(CommonStrings.httpUnknownError)
    /**
     * Unlike fallbackMessage, this one reads pleaseTryAgainLaterExceptionDialog.
     */
    suspend fun defaultMessage() = getString(CommonStrings.pleaseTryAgainLaterExceptionDialog)
    suspend fun fallbackMessage() = getString(CommonStrings.httpUnknownError)
    /**
     * Each call loads its string again, with nothing cached here, so every use suspends.
     */
    suspend fun networkMessage() = getString(CommonStrings.networkError)
}
