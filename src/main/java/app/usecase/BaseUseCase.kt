package app.usecase

import datastore.AppDataStore
import app.logging.ExceptionLogHub
import app.state.LoginState
import app.state.UiState
import kotlinx.coroutines.flow.flow

abstract class BaseUseCase(private val appDataStoreManager: AppDataStore) {
    protected abstract fun getKey(): String

    abstract fun getSource(): LoginState

    /**
     * The key is passed through as is, including null.
     */
    suspend fun readValue(key: String?): Any? = appDataStoreManager.read(key)

    fun observe() = flow {

        // The idle state is emitted before a failure is logged and rethrown.
        val outcome = runCatching {
            // getSource() runs inside runCatching, so a failure there is handled like a read
            // failure.
            emit(UiState.Loading(getSource()))

            val result = readValue(getKey())

            emit(UiState.Success(result))
        }

        // Reached on both the success and the failure path, so Idle follows either outcome.
        emit(UiState.Loading(LoginState.Idle))

        outcome.exceptionOrNull()?.let { throwable ->
            ExceptionLogHub.logException("Internal error ${throwable.message}", throwable)
            throw throwable
        }
    }
}
