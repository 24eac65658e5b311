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

fun NavGraphBuilder.addFaqGraphUnauthorized(
    navigator: NavController,
    navigateToChat: () -> Unit
) {
    composable<FaqGraphUnauthorizedRoute> {
        // remember keeps one lambda across recompositions, rebuilt only when navigator changes, so
        // ContactUsRoute isn't handed a new onBack each time.
        ContactUsRoute(navigateToChat, onBack = remember(navigator) { { navigateToSignIn(navigator) } })
    }
}
