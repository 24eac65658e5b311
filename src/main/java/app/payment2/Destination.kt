/*
 * Navigation targets the payment screen sends: loan details and contact.
 */
package app.payment2

import app.mvi.NavigationTarget

sealed class Destination : NavigationTarget {
	sealed class Screen : Destination() {
		data object LoanDetails : Screen()

		data object ContactUs : Screen()
	}
}
