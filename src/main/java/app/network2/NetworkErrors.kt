/*
 * Logs connectivity, timeout and SSL exceptions, then rethrows each as
 * ApiException.NetworkFailure, so callers handle one network error type.
 */
package app.network2

import app.error.ApiException
import app.logging.ExceptionLogHub
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

object NetworkErrors {

	/**
	 * Throws only for the matched types; any other Throwable returns normally, so the caller must
	 * still handle it.
	 */
	fun throwIfNetworkError(e: Throwable) {
		when (e) {
			// gdy brak internetu
			is UnknownHostException, is ConnectException -> {
				ExceptionLogHub.logException("Network error ${e.message}", e)
				throw ApiException.NetworkFailure
			}

			is SocketTimeoutException -> {
				ExceptionLogHub.logException("Network error ${e.message}", e)
				throw ApiException.NetworkFailure
			}

			is SSLException -> {
				ExceptionLogHub.logException("Network error ${e.message}", e)
				throw ApiException.NetworkFailure
			}

			else -> {}
		}
	}
}
