package app.chat4

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.debounce

// Passes a receipt request on only after 2.5 s without a newer one.
suspend fun ChatProcessor.debouncedReceiptRequests(): Flow<Long> {
    // Example: requests at 0 s and 1 s emit only the second one, at 3.5 s.
    return receiptRequests.debounce(2500L)
}
