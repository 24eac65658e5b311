package app.usecase

import datastore.AppDataStore
import app.logging.ExceptionLogHub
import app.state.LoginState
import app.state.UiState
import kotlinx.coroutines.flow.flow

abstract class BaseUseCase(private val appDataStoreManager: AppDataStore) {
    protected abstract fun getKey(): String

    abstract fun getLoadingState(): LoginState

    /**
     * The key is passed through as is, including null.
     */
    suspend fun readValue(key: String?): Any? = appDataStoreManager.read(key)

    fun observe() = flow {

        // Emitted outside runCatching, so a failure of the collector is not caught here.
        emit(UiState.Loading(getLoadingState()))

        // The idle state is emitted before a failure of the read is logged and rethrown.
        val outcome = runCatching {
            readValue(getKey())
        }

        outcome.onSuccess { result -> emit(UiState.Success(result)) }

        // Reached on both the success and the failure path, so Idle follows either outcome.
        emit(UiState.Loading(LoginState.Idle))

        outcome.exceptionOrNull()?.let { throwable ->
            ExceptionLogHub.logException("Internal error ${throwable.message}", throwable)
            throw throwable
        }
    }
}
