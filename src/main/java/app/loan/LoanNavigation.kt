/*
 * Navigation targets emitted by the loan screen: the payment screen and the contact-us screen.
 */
package app.loan

import app.core.NavigationTarget

sealed class LoanNavigation : NavigationTarget {

    sealed class Screen : LoanNavigation() {
        data object ToPaymentScreen : Screen()
        data object ToContactUsScreen: Screen()

    }
}
