package app.viewmodel

class ScopeCloser(
    private val scopeId: String,
    private val koin: Bb.a_2,
) : AutoCloseable {

    /**
     * Invoked when the view model it was added to is cleared.
     */
    override fun close() {
        koin.c(scopeId)
    }
}
