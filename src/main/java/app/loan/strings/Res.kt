package app.loan.strings

import org.jetbrains.compose.resources.StringResource

// Receiver of the loan accessors (the generated Res.string), and the names callers reach it by.
object ResourceScope

object Res {
    val string = ResourceScope
}

val LoanStrings = ResourceScope

// Names callers use for accessors that exist under another name.
val ResourceScope.enter_amount: StringResource get() = enterAmount
val ResourceScope.loan_pay_now: StringResource get() = payNow
