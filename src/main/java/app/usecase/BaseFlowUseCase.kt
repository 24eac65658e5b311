/*
 * Runs one suspending call and reports its progress to the collector as a flow of UiState values.
 * A collector first sees Loading with loadingState, then either Success followed by Loading with
 * idleState, or a Failure with no idle state after it. Subclasses supply execute and may override
 * awaitResult and the two states.
 */
package app.usecase

import app.error.ApiException
import app.logging.ExceptionLogHub
import app.model.ErrorInfo
import app.model.FailureReason
import app.policy.UseCasePolicy
import app.state.LoginState
import app.state.Message
import app.state.Result
import app.state.UiState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import java.util.concurrent.CancellationException

abstract class BaseFlowUseCase<P, R> {

    open val policy: UseCasePolicy = UseCasePolicy.Query
    protected open val loadingState: LoginState = LoginState.Loading
    open val idleState: LoginState = LoginState.Idle

    protected abstract suspend fun execute(input: P): R

    /**
     * An exception thrown here is caught exactly like one from execute.
     */
    open suspend fun awaitResult(): Result<Message>? = null

    fun invokeFlow(param: P): Flow<UiState<R>> = invoke(param)

    operator fun invoke(param: P): Flow<UiState<R>> = flow {
        // The emissions stay outside try, so a failure of the collector is not caught below.
        emit(UiState.Loading(loadingState))
        val success = try {
            val result = execute(param)

            // Runs only after execute returns. A non-null result travels inside Success.
            val message = awaitResult()

            UiState.Success(result, message)
        } catch (e: Throwable) {
            // Example: execute throws ApiFailure, so the error is logged, the collector receives
            // Loading(loadingState) then Failure(ApiError(e.error)), and the flow completes
            // normally without emitting idleState.
            when (e) {
                is ApiException.ApiFailure -> {
                    ExceptionLogHub.logException("Api error ${e.message}", e)
                    emit(UiState.Failure(FailureReason.ApiError(error = e.error)))
                }

                is ApiException.NetworkFailure -> {
                    emit(UiState.Failure(FailureReason.NetworkError))
                }

                else -> {
                    // Cancellation is rethrown before any logging or emission; on the JVM the
                    // coroutines CancellationException is this same class.
                    if (e is CancellationException) throw e
                    ExceptionLogHub.logException("Unexpected exception during use case call ${e.message}", e)
                    emit(UiState.Failure(FailureReason.Unexpected(ErrorInfo.ErrorMessage("Unexpected error occurred"))))
                    // The collector sees the Failure state first, then the flow ends with the
                    // original exception.
                    throw e
                }
            }
            return@flow
        }
        emit(success)
        emit(UiState.Loading(idleState))
    }
}
