/*
 * Points BaseUseCase at the stored-username key that LoginUseCase writes on each login, and
 * reports LoginState.Loading as its loading state.
 */
package app.login

import app.state.LoginState
import app.usecase.BaseUseCase
import datastore.AppDataStore

class UsernameStore(appDataStoreManager: AppDataStore) : BaseUseCase(appDataStoreManager) {

    companion object {
        private val SOURCE = LoginState.Loading
        private const val KEY = "group.sunfinance.USERNAME"
    }

    override fun getKey(): String = KEY

    public override fun getLoadingState(): LoginState = SOURCE
}
