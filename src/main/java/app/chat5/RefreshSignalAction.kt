package app.chat5

internal class RefreshSignalAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        // Sends a bare Unit signal; only the emission carries meaning.
        fragment.viewModelLazy.value.errorChannel.trySend(Unit)
    }
}
