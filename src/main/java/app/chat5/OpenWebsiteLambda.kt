package app.chat5

internal class OpenWebsiteLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    /**
     * Records user activity before asking the fragment, through events, to open the browser.
     */
    override fun invoke() {
        with(fragment.viewModelLazy.value) {
            // Update last active time
            updateLastActiveTime()
            // Open website
            events.trySend(WebBrowser(url = "https://www.sdk-vendor.example"))
        }
    }
}
