/*
 * Registers the two signed-in account destinations in a navigation graph, keyed by the typed
 * routes HomeRoute and PaymentRoute. Each destination also answers a deep link built on
 * DeepLinks.baseUri(). The home destination shows the loan screen with a view model from Koin.
 * Both screens jump to the FAQ tab for contact. The payment screen returns to the loan screen by
 * popping the back stack.
 */
package account.nav

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import bottomnav.navigateToTab
import deeplink.DeepLinks
import faq.route.FaqGraphRoute
import home.route.HomeRoute
import home.route.PaymentRoute
import org.koin.compose.viewmodel.koinViewModel
import t8.LoanScreenRoute
import app.payment.PaymentScreenRoute

/** The signed-in account screens: the loan screen (the main screen's start) and the payment screen. */
fun NavGraphBuilder.accountGraph(navController: NavController) {
    composable<HomeRoute>(deepLinks = listOf(navDeepLink { uriPattern = "${DeepLinks.baseUri()}/home" })) {
        LoanScreenRoute(
            koinViewModel(),
            navigateToPayment = { navController.navigate(PaymentRoute) },
            navigateToContactUs = { navController.navigateToTab(FaqGraphRoute) },
        )
    }
    composable<PaymentRoute>(deepLinks = listOf(navDeepLink { uriPattern = "${DeepLinks.baseUri()}/payment" })) {
        // popBackStack with inclusive false removes every entry above HomeRoute but keeps
        // HomeRoute itself, so going back reuses the existing loan screen instead of pushing a new
        // one.
        PaymentScreenRoute(
            navigateToLoan = { navController.popBackStack(HomeRoute, inclusive = false) },
            navigateToContactUs = { navController.navigateToTab(FaqGraphRoute) },
        )
    }
}
