/*
 * Use-case failure causes: a backend error, no network, or an unexpected failure carrying an
 * ErrorInfo message.
 */
package app.model

import app.error.BackendError

/** Why a use case failed. */
sealed class FailureReason {
    data class ApiError(val error: BackendError) : FailureReason()

    data object NetworkError : FailureReason()

    data class Unexpected(val info: ErrorInfo) : FailureReason()
}

sealed class ErrorInfo {
    data class ErrorMessage(val message: String) : ErrorInfo()
}
