package home.route

import kotlinx.serialization.Serializable

/** The main screen's start tab: the loan screen (t8.LoanScreenRoute). */
@Serializable
data object HomeRoute

/** The payment screen (app.payment.PaymentScreenRoute). */
@Serializable
data object PaymentRoute
