/*
 * Registers the client auth destination in the navigation graph. It gets a ClientLoginViewModel
 * from Koin, passing the event navigation callback as a parameter. It then hands the view model
 * and the remaining callbacks to ClientAuthScreenRoute.
 */
package app.auth.client

import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.auth.ClientAuthEvent
import app.auth.ClientLoginViewModel
import app.navigation.ClientAuthRoute
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

fun NavGraphBuilder.clientAuthGraph(
    navigateLoggedIn: () -> Unit,
    navigateFromDeepLink: (String) -> Unit,
    navigateToContactUs: () -> Unit,
    navigateFromEvent: (Any) -> Unit,
) = composable<ClientAuthRoute> {
    val vm = koinViewModel<ClientLoginViewModel> {
        parametersOf(navigateFromEvent)
    }
    // Keyed on Unit, Initialize is sent once when this destination enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        vm.processEvent(ClientAuthEvent.Initialize)
    }
    ClientAuthScreenRoute(
        vm,
        navigateLoggedIn = navigateLoggedIn,
        navigateFromDeepLink = navigateFromDeepLink,
        navigateToContactUs = navigateToContactUs,
    )
}
