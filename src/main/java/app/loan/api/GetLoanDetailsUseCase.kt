package app.loan.api

import app.error.ApiException.ApiFailure
import app.loan.data.LoanRepository
import app.loan.model.LoanDetails
import app.policy.UseCasePolicy
import app.usecase.BaseFlowUseCase

/**
 * UseCase - ดึงรายละเอียดเงินกู้ คืนค่า null เมื่อเซิร์ฟเวอร์ตอบ 404
 */
class GetLoanDetailsUseCase(
    private val loanApi: LoanRepository,
) : BaseFlowUseCase<Unit, LoanDetails?>() {
    override val policy: UseCasePolicy = UseCasePolicy.Query

    override suspend fun execute(input: Unit): LoanDetails? =
        try {
            loanApi.getLoanDetails()
        } catch (e: ApiFailure) {
            // A 404 becomes a null result. Any other ApiFailure status is rethrown unchanged to the
            // caller.
            if (e.error.status != 404) throw e
            null
        }
}
