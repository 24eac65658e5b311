package app.state

import app.model.FailureReason

/** One step of a use case's flow: work running, its result, or why it failed. */
sealed class UiState<out T> {
    data class Loading(val state: LoginState) : UiState<Nothing>()

    data class Success<out T>(val value: T, val message: Result<Message>? = null) : UiState<T>()

    data class Failure(val reason: FailureReason) : UiState<Nothing>()
}

/** The outcome a use case reports along with its value. */
sealed class Result<out T> {
    data class Success<out T>(val value: T) : Result<T>()
}

sealed class Message {
    data class Text(val text: String) : Message()
}
