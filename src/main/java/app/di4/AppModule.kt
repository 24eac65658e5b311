/*
 * Koin bindings: a fresh SyncUsernameUseCase per injection, and ChatViewModel with its chat config
 * use case resolved by Koin.
 */
package app.di4

import app.priledex.ChatViewModel
import app.session2.SyncUsernameUseCase
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppModule = module {
    factory { SyncUsernameUseCase() }
    viewModel {
        ChatViewModel(getChatConfigUseCase = get())
    }
}
