package app.loan

import app.core.ResultObjectType

/**
 * Navigation targets for the loan screen; neither target carries arguments.
 */
sealed class LoanNavigation : ResultObjectType {

    sealed class Screen : LoanNavigation() {
        data object ToPaymentScreen : Screen()
        data object ToContactUsScreen: Screen()

    }
}
