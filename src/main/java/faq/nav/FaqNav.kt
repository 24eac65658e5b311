package faq.nav

import androidx.compose.runtime.remember
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.faq.contact.ContactUsRoute
import faq.route.FaqGraphRoute
import faq.route.FaqGraphUnauthorizedRoute

/**
 * Goes back with navigateUp instead of opening a new sign-in destination.
 */
private fun navigateToSignIn(navigator: NavController) {
    navigator.navigateUp()
}

fun NavGraphBuilder.faqGraph(navigateToChat: () -> Unit) {
    //FAQ
    composable<FaqGraphRoute> { 
        ContactUsRoute(navigateToChat)
    }
}

fun NavGraphBuilder.faqGraphUnauthorized(
    navigator: NavController,
    navigateToChat: () -> Unit
) {
    composable<FaqGraphUnauthorizedRoute> {
        // remember keeps one lambda across recompositions, rebuilt only when navigator changes, so
        // ContactUsRoute isn't handed a new onSignIn each time.
        ContactUsRoute(navigateToChat, onSignIn = remember(navigator) { { navigateToSignIn(navigator) } })
    }
}
