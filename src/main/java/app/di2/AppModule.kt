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
    // Both ViewModels take the navigation callback from the parameters and resolve the same five use cases; each get() runs only when a ViewModel is
    // created, so a missing binding fails then, not at module load.
    viewModel { params ->
        AgentLoginViewModel(
            navigateFromEvent = params.get(),
            loadAuthSessionUseCase = get(),
            logoutUseCase = get(),
            readUsernameUseCase = get(),
            loginUseCase = get(),
            appCheckAppVersionUseCase = get()
        )
    }

    viewModel { params ->
        ClientLoginViewModel(
            navigateFromEvent = params.get(),
            loadAuthSessionUseCase = get(),
            logoutUseCase = get(),
            readUsernameUseCase = get(),
            loginUseCase = get(),
            appCheckAppVersionUseCase = get()
        )
    }
}
