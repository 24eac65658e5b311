package app.di4

import app.priledex.ChatViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val AppModule = module {
    viewModel {
        // Koin resolves the use case from the loaded modules, and creating the view model fails if
        // none provides it.
        ChatViewModel(syncUsernameUseCase = get())
    }
}
