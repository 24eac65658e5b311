/*
 * Declares the loan feature's string resources as StringResource values, each pairing a key with a
 * byte range (offset and size) in one strings.commonMain.cvr file. Every resource is built by a
 * private factory or lambda wrapped in a Kotlin lazy, so the object is created on first read and
 * the same instance is returned afterwards. Public extension properties on ResourceScope hand out
 * these cached values by reading the lazy's value. The byte ranges follow one another through the
 * file, each starting one past where the previous one ends. The later snake_case block continues
 * that sequence from offset 2006. The file-wide opt-in covers every call below that uses the
 * library's internal resource API.
 */
@file:OptIn(InternalResourceApi::class)

package app.loan.strings

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Each lazy captures only a function reference, not a built object, so the factories can be
 * declared further down without any initialization-order problem. Kotlin's default lazy is
 * synchronized, so even when several threads read at once the factory runs once and every caller
 * shares one StringResource.
 */
private val lazyAmountToPay: Lazy<StringResource> = lazy(::createAmountToPay)
private val lazyChoosePayment: Lazy<StringResource> = lazy(::createChoosePayment)
private val lazyDailyPayment: Lazy<StringResource> = lazy(::createDailyPayment)
private val lazyDpd: Lazy<StringResource> = lazy(::createDpd)
private val lazyDueDate: Lazy<StringResource> = lazy(::createDueDate)
private val lazyEnterAmount: Lazy<StringResource> = lazy(::createEnterAmount)
private val lazyInvalidAmount: Lazy<StringResource> = lazy(::createInvalidAmount)
private val lazyIssueDate: Lazy<StringResource> = lazy(::createIssueDate)
private val lazyLearnMore: Lazy<StringResource> = lazy(::createLearnMore)
private val lazyLoanBalance: Lazy<StringResource> = lazy(::createLoanBalance)
private val lazyLoanDetails: Lazy<StringResource> = lazy(::createLoanDetails)
private val lazyMissedDueDate: Lazy<StringResource> = lazy(::createMissedDueDate)
private val lazyMissingPayment: Lazy<StringResource> = lazy(::createMissingPayment)
private val lazyNextDueDate: Lazy<StringResource> = lazy(::createNextDueDate)
private val lazyNextPaymentDue: Lazy<StringResource> = lazy(::createNextPaymentDue)
private val lazyNoActiveLoanDescription: Lazy<StringResource> = lazy(::createNoActiveLoanDescription)
private val lazyNoActiveLoanTitle: Lazy<StringResource> = lazy(::createNoActiveLoanTitle)
private val lazyPayNow: Lazy<StringResource> = lazy(::createPayNow)
private val lazyPaymentAmount: Lazy<StringResource> = lazy(::createPaymentAmount)
private val lazyPaymentConfirmationDescription: Lazy<StringResource> = lazy(::createPaymentConfirmationDescription)
private val lazyPaymentConfirmationTitle: Lazy<StringResource> = lazy(::createPaymentConfirmationTitle)
private val lazyPaymentDelayed: Lazy<StringResource> = lazy(::createPaymentDelayed)
private val lazyPaymentFailed: Lazy<StringResource> = lazy(::createPaymentFailed)
private val lazyPaymentOk: Lazy<StringResource> = lazy(::createPaymentOk)
private val lazyPaymentSuccessful: Lazy<StringResource> = lazy(::createPaymentSuccessful)
private val lazyPayments: Lazy<StringResource> = lazy(::createPayments)
private val lazyPhoneLocked: Lazy<StringResource> = lazy(::createPhoneLocked)
private val lazyPhoneWillLock: Lazy<StringResource> = lazy(::createPhoneWillLock)
private val lazyTotal: Lazy<StringResource> = lazy(::createTotal)
private val lazyTotalBalance: Lazy<StringResource> = lazy(::createTotalBalance)
private val lazyTotalDue: Lazy<StringResource> = lazy(::createTotalDue)
private val lazyTotalPaid: Lazy<StringResource> = lazy(::createTotalPaid)
private val lazyUnableDescription: Lazy<StringResource> = lazy(::createUnableDescription)
private val lazyUnableTitle: Lazy<StringResource> = lazy(::createUnableTitle)
/**
 * Last lazy of the upper block; its factory, createUnlockedTill, holds the highest offset among
 * the factories declared with named arguments.
 */
private val lazyUnlockedTill: Lazy<StringResource> = lazy(::createUnlockedTill)

/**
 * The id is the key with a "string:" prefix, and the set holds a single ResourceItem with an empty
 * qualifier set. The bytes run from offset 10 for 41 bytes, so they end at 51 and the next range,
 * choose_payment, starts at 52. Every later factory follows the rule next offset = offset + size +
 * 1.
 */
private fun createAmountToPay(): StringResource {
    return StringResource(
        id = "string:amount_to_pay",
        key = "amount_to_pay",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 10L,
                size = 41L,
            ),
        ),
    )
}

/**
 * 52 = 10 + 41 + 1, one past the end of amount_to_pay. The size of 74 then puts the next start at
 * 52 + 74 + 1 = 127, which is daily_payment's offset.
 */
private fun createChoosePayment(): StringResource {
    return StringResource(
        id = "string:choose_payment",
        key = "choose_payment",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 52L,
                size = 74L,
            ),
        ),
    )
}

/**
 * The first read forces lazyChoosePayment, which calls createChoosePayment. Later reads return the
 * cached object without rebuilding it. The getter never uses its receiver, so the receiver only
 * limits where the name can be called.
 */
val ResourceScope.choosePayment: StringResource
    get() = lazyChoosePayment.value

/**
 * 127 + 41 = 168 is the last byte position before dpd begins at 169.
 */
private fun createDailyPayment(): StringResource {
    return StringResource(
        id = "string:daily_payment",
        key = "daily_payment",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 127L,
                size = 41L,
            ),
        ),
    )
}

/**
 * 31 bytes at 169 end at 200, so due_date begins at 201.
 */
private fun createDpd(): StringResource {
    return StringResource(
        id = "string:dpd",
        key = "dpd",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 169L,
                size = 31L,
            ),
        ),
    )
}

val ResourceScope.dpd: StringResource
    get() = lazyDpd.value

/**
 * 201 + 36 = 237, giving enter_amount its start at 238.
 */
private fun createDueDate(): StringResource {
    return StringResource(
        id = "string:due_date",
        key = "due_date",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 201L,
                size = 36L,
            ),
        ),
    )
}

val ResourceScope.dueDate: StringResource
    get() = lazyDueDate.value

/**
 * Same 36-byte size as due_date: 238 + 36 + 1 = 275, the start of invalid_amount.
 */
private fun createEnterAmount(): StringResource {
    return StringResource(
        id = "string:enter_amount",
        key = "enter_amount",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 238L,
                size = 36L,
            ),
        ),
    )
}

val ResourceScope.enterAmount: StringResource
    get() = lazyEnterAmount.value

/**
 * At 58 bytes this range ends at 333, and issue_date begins at 334.
 */
private fun createInvalidAmount(): StringResource {
    return StringResource(
        id = "string:invalid_amount",
        key = "invalid_amount",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 275L,
                size = 58L,
            ),
        ),
    )
}

/**
 * 334 + 34 + 1 = 369, where learn_more starts.
 */
private fun createIssueDate(): StringResource {
    return StringResource(
        id = "string:issue_date",
        key = "issue_date",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 334L,
                size = 34L,
            ),
        ),
    )
}

val ResourceScope.issueDate: StringResource
    get() = lazyIssueDate.value

/**
 * Also 34 bytes: 369 + 34 + 1 = 404, the start of loan_balance.
 */
private fun createLearnMore(): StringResource {
    return StringResource(
        id = "string:learn_more",
        key = "learn_more",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 369L,
                size = 34L,
            ),
        ),
    )
}

/**
 * 404 + 36 + 1 = 441 for loan_details, which in turn ends at 477 and hands 478 to missed_due_date.
 */
private fun createLoanBalance(): StringResource {
    return StringResource(
        id = "string:loan_balance",
        key = "loan_balance",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 404L,
                size = 36L,
            ),
        ),
    )
}

private fun createLoanDetails(): StringResource {
    return StringResource(
        id = "string:loan_details",
        key = "loan_details",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 441L,
                size = 36L,
            ),
        ),
    )
}

/**
 * 478 + 51 = 529, so missing_payment starts at 530.
 */
private fun createMissedDueDate(): StringResource {
    return StringResource(
        id = "string:missed_due_date",
        key = "missed_due_date",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 478L,
                size = 51L,
            ),
        ),
    )
}

val ResourceScope.missedDueDate: StringResource
    get() = lazyMissedDueDate.value

/**
 * 75 bytes from 530 end at 605; next_due_date starts at 606.
 */
private fun createMissingPayment(): StringResource {
    return StringResource(
        id = "string:missing_payment",
        key = "missing_payment",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 530L,
                size = 75L,
            ),
        ),
    )
}

val ResourceScope.missingPayment: StringResource
    get() = lazyMissingPayment.value

/**
 * 606 + 49 + 1 = 656, the start of next_payment_due, which runs 48 bytes to 704.
 */
private fun createNextDueDate(): StringResource {
    return StringResource(
        id = "string:next_due_date",
        key = "next_due_date",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 606L,
                size = 49L,
            ),
        ),
    )
}

val ResourceScope.nextDueDate: StringResource
    get() = lazyNextDueDate.value

private fun createNextPaymentDue(): StringResource {
    return StringResource(
        id = "string:next_payment_due",
        key = "next_payment_due",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 656L,
                size = 48L,
            ),
        ),
    )
}

val ResourceScope.nextPaymentDue: StringResource
    get() = lazyNextPaymentDue.value

/**
 * Largest range in the upper block so far, at 134 bytes from 705 to 839. Because all offsets are
 * fixed numbers, any change in this entry's length moves every later range, and each later offset
 * must be updated to match the file.
 */
private fun createNoActiveLoanDescription(): StringResource {
    return StringResource(
        id = "string:no_active_loan_description",
        key = "no_active_loan_description",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 705L,
                size = 134L,
            ),
        ),
    )
}

val ResourceScope.noActiveLoanDescription: StringResource
    get() = lazyNoActiveLoanDescription.value

/**
 * 840 = 705 + 134 + 1. The 60 bytes end at 900, so pay_now starts at 901.
 */
private fun createNoActiveLoanTitle(): StringResource {
    return StringResource(
        id = "string:no_active_loan_title",
        key = "no_active_loan_title",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 840L,
                size = 60L,
            ),
        ),
    )
}

val ResourceScope.noActiveLoanTitle: StringResource
    get() = lazyNoActiveLoanTitle.value

/**
 * 27 bytes from 901 end at 928. payment_amount then starts at 929 and ends at 971.
 */
private fun createPayNow(): StringResource {
    return StringResource(
        id = "string:pay_now",
        key = "pay_now",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 901L,
                size = 27L,
            ),
        ),
    )
}

val ResourceScope.payNow: StringResource
    get() = lazyPayNow.value

private fun createPaymentAmount(): StringResource {
    return StringResource(
        id = "string:payment_amount",
        key = "payment_amount",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 929L,
                size = 42L,
            ),
        ),
    )
}

/**
 * 124 bytes starting at 972 = 929 + 42 + 1, ending at 1096.
 */
private fun createPaymentConfirmationDescription(): StringResource {
    return StringResource(
        id = "string:payment_confirmation_description",
        key = "payment_confirmation_description",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 972L,
                size = 124L,
            ),
        ),
    )
}

val ResourceScope.paymentConfirmationDescription: StringResource
    get() = lazyPaymentConfirmationDescription.value

/**
 * 1097 + 86 = 1183, so payment_delayed starts at 1184.
 */
private fun createPaymentConfirmationTitle(): StringResource {
    return StringResource(
        id = "string:payment_confirmation_title",
        key = "payment_confirmation_title",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1097L,
                size = 86L,
            ),
        ),
    )
}

val ResourceScope.paymentConfirmationTitle: StringResource
    get() = lazyPaymentConfirmationTitle.value

/**
 * 1184 + 55 + 1 = 1240 for payment_failed, whose 42 bytes end at 1282.
 */
private fun createPaymentDelayed(): StringResource {
    return StringResource(
        id = "string:payment_delayed",
        key = "payment_delayed",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1184L,
                size = 55L,
            ),
        ),
    )
}

val ResourceScope.paymentDelayed: StringResource
    get() = lazyPaymentDelayed.value

private fun createPaymentFailed(): StringResource {
    return StringResource(
        id = "string:payment_failed",
        key = "payment_failed",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1240L,
                size = 42L,
            ),
        ),
    )
}

/**
 * 1283 + 78 + 1 = 1362 for payment_successful, which ends at 1412 and leaves 1413 for payments.
 */
private fun createPaymentOk(): StringResource {
    return StringResource(
        id = "string:payment_ok",
        key = "payment_ok",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1283L,
                size = 78L,
            ),
        ),
    )
}

val ResourceScope.paymentOk: StringResource
    get() = lazyPaymentOk.value

private fun createPaymentSuccessful(): StringResource {
    return StringResource(
        id = "string:payment_successful",
        key = "payment_successful",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1362L,
                size = 50L,
            ),
        ),
    )
}

private fun createPayments(): StringResource {
    return StringResource(
        id = "string:payments",
        key = "payments",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1413L,
                size = 28L,
            ),
        ),
    )
}

val ResourceScope.payments: StringResource
    get() = lazyPayments.value

/**
 * 100 bytes from 1442, which is 1413 + 28 + 1. The range ends at 1542, so phone_will_lock starts
 * at 1543.
 */
private fun createPhoneLocked(): StringResource {
    return StringResource(
        id = "string:phone_locked",
        key = "phone_locked",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1442L,
                size = 100L,
            ),
        ),
    )
}

val ResourceScope.phoneLocked: StringResource
    get() = lazyPhoneLocked.value

/**
 * 1543 + 67 = 1610, so the next range in byte order is total_balance at 1611, not total, even
 * though createTotal is declared first below.
 */
private fun createPhoneWillLock(): StringResource {
    return StringResource(
        id = "string:phone_will_lock",
        key = "phone_will_lock",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1543L,
                size = 67L,
            ),
        ),
    )
}

/**
 * The bytes sit after total_paid (1691 + 34 + 1 = 1726), so in the file total follows
 * total_balance, total_due and total_paid, unlike the order of the factories here. When
 * recomputing offsets, follow the byte sequence, not the source order.
 */
private fun createTotal(): StringResource {
    return StringResource(
        id = "string:total",
        key = "total",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1726L,
                size = 21L,
            ),
        ),
    )
}

val ResourceScope.total: StringResource
    get() = lazyTotal.value

/**
 * 1611 = 1543 + 67 + 1, directly after phone_will_lock. The 41 bytes end at 1652.
 */
private fun createTotalBalance(): StringResource {
    return StringResource(
        id = "string:total_balance",
        key = "total_balance",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1611L,
                size = 41L,
            ),
        ),
    )
}

val ResourceScope.totalBalance: StringResource
    get() = lazyTotalBalance.value

/**
 * 1653 + 37 = 1690, so total_paid starts at 1691.
 */
private fun createTotalDue(): StringResource {
    return StringResource(
        id = "string:total_due",
        key = "total_due",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1653L,
                size = 37L,
            ),
        ),
    )
}

val ResourceScope.totalDue: StringResource
    get() = lazyTotalDue.value

/**
 * Ends at 1725, which is why total starts at 1726.
 */
private fun createTotalPaid(): StringResource {
    return StringResource(
        id = "string:total_paid",
        key = "total_paid",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1691L,
                size = 34L,
            ),
        ),
    )
}

val ResourceScope.totalPaid: StringResource
    get() = lazyTotalPaid.value

/**
 * Follows total in the byte order: 1726 + 21 + 1 = 1748. At 142 bytes it is the largest range in
 * the upper block, ending at 1890.
 */
private fun createUnableDescription(): StringResource {
    return StringResource(
        id = "string:unable_description",
        key = "unable_description",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1748L,
                size = 142L,
            ),
        ),
    )
}

/**
 * 1891 + 64 + 1 = 1956 for unlocked_till.
 */
private fun createUnableTitle(): StringResource {
    return StringResource(
        id = "string:unable_title",
        key = "unable_title",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1891L,
                size = 64L,
            ),
        ),
    )
}

val ResourceScope.unableTitle: StringResource
    get() = lazyUnableTitle.value

/**
 * 1956 + 49 = 2005 is the end of the last range built with named arguments, and the lower block
 * picks up at 2006.
 */
private fun createUnlockedTill(): StringResource {
    return StringResource(
        id = "string:unlocked_till",
        key = "unlocked_till",
        items = setOf(
            ResourceItem(
                qualifiers = emptySet(),
                path = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr",
                offset = 1956L,
                size = 49L,
            ),
        ),
    )
}

val ResourceScope.unlockedTill: StringResource
    get() = lazyUnlockedTill.value

// Keys callers need that had no accessor; their entries follow the others in the same .cvr file
// (build/cvr/make_cvr.py writes it).
private const val loanCvr = "composeResources/group.sunfinance.feature.loan.resources/values/strings.commonMain.cvr"

/**
 * These use positional arguments in the same order as the named ones above (id, key, items;
 * qualifiers, path, offset, size), with the lambda passed straight to lazy. loanCvr is a
 * compile-time constant, so placing it between the two blocks has no effect on initialization.
 * loan_title starts at 2006, one past unlocked_till's end, and its 30 bytes end at 2036.
 */
private val loanTitleText = lazy {
    StringResource("string:loan_title", "loan_title", setOf(ResourceItem(emptySet(), loanCvr, 2006, 30)))
}

/**
 * The property keeps the key's snake_case spelling, unlike the camelCase accessors above. The
 * first read builds the resource through loanTitleText, and later reads reuse it.
 */
val ResourceScope.loan_title: StringResource
    get() = loanTitleText.value

/**
 * 2037 = 2006 + 30 + 1. The 65 bytes end at 2102.
 */
private val loanLockedTitleText = lazy {
    StringResource("string:loan_locked_title", "loan_locked_title", setOf(ResourceItem(emptySet(), loanCvr, 2037, 65)))
}

val ResourceScope.loan_locked_title: StringResource
    get() = loanLockedTitleText.value

/**
 * 111 bytes from 2103 end at 2214, which is the largest range in this block.
 */
private val loanLockedDescriptionText = lazy {
    StringResource("string:loan_locked_description", "loan_locked_description", setOf(ResourceItem(emptySet(), loanCvr, 2103, 111)))
}

val ResourceScope.loan_locked_description: StringResource
    get() = loanLockedDescriptionText.value

/**
 * 2215 + 53 = 2268, so loan_on_track starts at 2269.
 */
private val loanNextPaymentText = lazy {
    StringResource("string:loan_next_payment", "loan_next_payment", setOf(ResourceItem(emptySet(), loanCvr, 2215, 53)))
}

val ResourceScope.loan_next_payment: StringResource
    get() = loanNextPaymentText.value

/**
 * 2269 + 57 + 1 = 2327 for loan_overdue_amount.
 */
private val loanOnTrackText = lazy {
    StringResource("string:loan_on_track", "loan_on_track", setOf(ResourceItem(emptySet(), loanCvr, 2269, 57)))
}

val ResourceScope.loan_on_track: StringResource
    get() = loanOnTrackText.value

/**
 * 2327 + 55 = 2382, so loan_overdue_since begins at 2383.
 */
private val loanOverdueAmountText = lazy {
    StringResource("string:loan_overdue_amount", "loan_overdue_amount", setOf(ResourceItem(emptySet(), loanCvr, 2327, 55)))
}

val ResourceScope.loan_overdue_amount: StringResource
    get() = loanOverdueAmountText.value

/**
 * 2383 + 50 + 1 = 2434, the start of loan_overdue_title.
 */
private val loanOverdueSinceText = lazy {
    StringResource("string:loan_overdue_since", "loan_overdue_since", setOf(ResourceItem(emptySet(), loanCvr, 2383, 50)))
}

val ResourceScope.loan_overdue_since: StringResource
    get() = loanOverdueSinceText.value

/**
 * 2434 + 58 = 2492, leaving 2493 for loan_paid.
 */
private val loanOverdueTitleText = lazy {
    StringResource("string:loan_overdue_title", "loan_overdue_title", setOf(ResourceItem(emptySet(), loanCvr, 2434, 58)))
}

val ResourceScope.loan_overdue_title: StringResource
    get() = loanOverdueTitleText.value

/**
 * The smallest range in the lower block: 25 bytes from 2493 end at 2518.
 */
private val loanPaidText = lazy {
    StringResource("string:loan_paid", "loan_paid", setOf(ResourceItem(emptySet(), loanCvr, 2493, 25)))
}

val ResourceScope.loan_paid: StringResource
    get() = loanPaidText.value

/**
 * 2519 + 34 = 2553 is the end of the last range declared here. Under the pattern used throughout,
 * a further entry would start at 2554.
 */
private val loanRemainingText = lazy {
    StringResource("string:loan_remaining", "loan_remaining", setOf(ResourceItem(emptySet(), loanCvr, 2519, 34)))
}

/**
 * Same lazy caching as the other accessors, so repeated reads return one shared instance.
 */
val ResourceScope.loan_remaining: StringResource
    get() = loanRemainingText.value
