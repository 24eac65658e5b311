/*
 * Passes a payment amount to the loan repository under the Command policy and returns nothing.
 */
package app.loan.api

import app.loan.data.LoanRepository
import app.policy.UseCasePolicy
import app.usecase.BaseFlowUseCase

/** UseCase - ส่งจำนวนเงินกู้ไปยัง API */
class MakePaymentUseCase(
    private val loanApi: LoanRepository,
) : BaseFlowUseCase<Double, Unit>() {
    override val policy: UseCasePolicy = UseCasePolicy.Command

    override suspend fun execute(input: Double) {
        // Exceptions from the repository propagate unchanged.
        loanApi.requestPayment(input)
    }
}
