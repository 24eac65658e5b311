package app.chat5

/**
 * Opened through ChatFragment.openUrl, the same call VideoApp falls back to.
 */
data class WebBrowser(val url: String) : ChatViewModel.Navigation()
