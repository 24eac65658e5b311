package app.loan.api

import app.error.ApiException.ApiFailure
import app.loan.data.LoanRepository
import app.loan.model.PaymentOptions
import app.policy.UseCasePolicy
import app.usecase.BaseFlowUseCase

/**
 * UseCase - ดึงตัวเลือกการชำระเงิน คืนค่า null เมื่อเซิร์ฟเวอร์ตอบ 404
 */
class GetPaymentOptionsUseCase(
    private val loanApi: LoanRepository,
) : BaseFlowUseCase<Unit, PaymentOptions?>() {
    override val policy: UseCasePolicy = UseCasePolicy.Query

    override suspend fun execute(input: Unit): PaymentOptions? =
        try {
            loanApi.getPaymentOptions()
        } catch (e: ApiFailure) {
            // A 404 becomes a null result. Any other ApiFailure status is rethrown unchanged to the
            // caller.
            if (e.error.status != 404) throw e
            null
        }
}
