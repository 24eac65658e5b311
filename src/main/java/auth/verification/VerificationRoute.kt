package auth.verification

import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.auth.ClientLoginViewModel
import app.auth.client.ClientPinInputScreen
import kotlinx.serialization.Serializable
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The PIN check; [isInitial] when it replaces the whole back stack. */
@Serializable
data class VerificationRoute(val isInitial: Boolean)

/** Registers [VerificationRoute]: the sign-in's PIN entry, its events going to [navigateFromEvent]. */
fun NavGraphBuilder.verificationGraph(navigateFromEvent: (Any) -> Unit) = composable<VerificationRoute> {
    val vm = koinViewModel<ClientLoginViewModel> { parametersOf(navigateFromEvent) }
    val state by vm.uiState.collectAsStateWithLifecycle()
    ClientPinInputScreen(state, vm::onTriggerEvent)
}
