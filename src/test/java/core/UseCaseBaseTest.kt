/*
 * Runs BaseFlowUseCase through Echo, which doubles its input or throws a given failure, and checks
 * the UiState sequence for success and for each failure kind. It also checks an exception thrown
 * by a collector, for Echo and for a BaseUseCase read over an in-memory DataStore. That exception
 * must leave the flow unchanged instead of being turned into a Failure state.
 */
package core

import app.error.ApiException
import app.error.BackendError
import app.model.ErrorInfo
import app.model.FailureReason
import app.state.LoginState
import app.state.Message
import app.state.Result
import app.state.UiState
import app.usecase.BaseFlowUseCase
import app.usecase.BaseUseCase
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import datastore.AppDataStore
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** The result states BaseFlowUseCase emits for a value and for each kind of failure. */
class UseCaseBaseTest {
    private class Echo(private val failure: Throwable? = null) : BaseFlowUseCase<Int, Int>() {
        override val loadingState: LoginState = LoginState.Mutation
        /**
         * Throws the given failure if there is one, and otherwise returns input times 2.
         */
        override suspend fun execute(input: Int): Int = failure?.let { throw it } ?: (input * 2)
        override suspend fun awaitResult(): Result<Message> = Result.Success(Message.Text("done"))
    }

    @Test
    fun successIsFramedByLoadingAndIdle() = runBlocking {
        // Input 2 gives Loading(Mutation), then Success(4) with the awaitResult message, then
        // Loading(Idle).
        assertEquals(
            listOf(UiState.Loading(LoginState.Mutation), UiState.Success(4, Result.Success(Message.Text("done"))), UiState.Loading(LoginState.Idle)),
            Echo().invokeFlow(2).toList(),
        )
    }

    @Test
    fun failuresEndOnTheirReasonAndUnexpectedOnesAreRethrown() = runBlocking {
        val api = BackendError(title = "t", code = "VALIDATION", message = "m")
        // An ApiFailure ends on ApiError with its BackendError, and NetworkFailure ends on
        // NetworkError.
        assertEquals(UiState.Failure(FailureReason.ApiError(api)), Echo(ApiException.ApiFailure(api, null))(1).toList().last())
        assertEquals(UiState.Failure(FailureReason.NetworkError), Echo(ApiException.NetworkFailure)(1).toList().last())
        val seen = mutableListOf<UiState<Int>>()
        var thrown: Throwable? = null
        // Any other exception emits the generic Unexpected failure and is then rethrown, which
        // catch records.
        Echo(IllegalStateException("boom"))(1).catch { thrown = it }.toList(seen)
        assertEquals(UiState.Failure(FailureReason.Unexpected(ErrorInfo.ErrorMessage("Unexpected error occurred"))), seen.last())
        assertEquals("boom", thrown?.message)
    }

    @Test
    fun aCollectorsOwnFailureReachesItUnchanged() = runBlocking {
        // An in-memory DataStore that always holds empty preferences.
        val store = object : DataStore<Preferences> {
            override val data = flowOf(emptyPreferences())
            override suspend fun updateData(transform: suspend (Preferences) -> Preferences) = transform(emptyPreferences())
        }
        val read = object : BaseUseCase(AppDataStore(store)) {
            override fun getKey() = "k"
            override fun getLoadingState() = LoginState.Loading
        }
        // The collector's own exception must reach the caller unchanged, not wrapped or emitted as
        // a Failure.
        for (flow in listOf(Echo()(1), read.observe())) {
            val thrown = runCatching { flow.collect { throw IllegalArgumentException("collector") } }.exceptionOrNull()
            assertEquals("collector", thrown?.message)
        }
    }
}
