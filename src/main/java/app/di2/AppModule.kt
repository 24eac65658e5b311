package app.di2

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import feature.agentlogin.AgentLoginViewModel
import app.auth.ClientLoginViewModel

/**
 * アプリケーション用Moduleの定義
 *
 * アプリ固有の依存関係（AgentLoginViewModel、ClientLoginViewModel）を定義します。
 */
val appModule: Module = module {
    // Both ViewModels resolve the same six dependencies; each get() runs only when a ViewModel is
    // created, so a missing binding fails then, not at module load.
    viewModel {
        AgentLoginViewModel(
            callback = get(),
            sessionSyncUseCase = get(),
            logoutUseCase = get(),
            usernameStore = get(),
            loginUseCase = get(),
            checkAppVersionUseCase = get()
        )
    }

    viewModel {
        ClientLoginViewModel(
            callback = get(),
            sessionSyncUseCase = get(),
            logoutUseCase = get(),
            usernameStore = get(),
            loginUseCase = get(),
            checkAppVersionUseCase = get()
        )
    }
}
