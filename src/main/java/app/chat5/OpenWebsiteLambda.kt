package app.chat5

private class OpenWebsiteLambda(
    private val fragment: ChatFragment,
) : () -> Unit {
    /**
     * Records user activity before asking the media channel to open the browser.
     */
    override fun invoke() {
        with(fragment.viewModelLazy.value) {
            // Update last active time
            updateLastActiveTime()
            // Open website
            mediaChannel.trySend(WebBrowser(url = "https://www.sdk-vendor.example"))
        }
    }
}
