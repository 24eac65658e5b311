package payment.dto

import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodedPath
import app.network2.ApiService
import app.loan.model.LoanDetails
import app.loan.data.LoanRepository

/** Implementation of [LoanRepository] that calls the loan endpoints through [HttpClient], wrapped by [ApiService]. */
class LoanRepositoryImpl(
    private val httpClient: HttpClient,
    private val apiService: ApiService,
) : LoanRepository {

    /**
     * Decoding and the string-to-Double conversion both run inside apiService.execute, so a
     * non-numeric amount's NumberFormatException is raised within that wrapper.
     */
    override suspend fun getLoanDetails(): LoanDetails = apiService.execute {
        httpClient.get {
            url { encodedPath = "loans/active" }
        }.body<LoanDto>().toLoanModel()
    }

    override suspend fun requestPayment(amount: Double) {
        apiService.execute {
            httpClient.post {
                method = HttpMethod.Post
                url { encodedPath = "payments/requests" }
                contentType(ContentType.Application.Json)
                // The amount is sent wrapped in PaymentRequest as a JSON body; the response body
                // is never read.
                setBody(PaymentRequest(amount))
            }.call
        }
    }

    override suspend fun getPaymentOptions() = apiService.execute {
        httpClient.get {
            url { encodedPath = "loans/active/payment-options" }
        }.body<PaymentOptionsDto>().toModel()
    }
}
