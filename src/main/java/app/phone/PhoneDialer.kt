package app.phone

import android.content.Context
import android.content.Intent
import androidx.core.net.toUri
import co.touchlab.kermit.Logger

/**
 * Opens the dialer with the number filled in, as ChatFragment.dialPhoneNumber does. With no app to
 * handle ACTION_DIAL, startActivity throws; the error is only logged.
 */
fun Context.dialPhoneNumber(phoneNumber: String) {
    try {
        val intent = Intent(Intent.ACTION_DIAL).apply {
            data = "tel:$phoneNumber".toUri()
        }
        startActivity(intent)
    } catch (e: Throwable) {
        Logger.d(e) { "Could not dial" }
    }
}
