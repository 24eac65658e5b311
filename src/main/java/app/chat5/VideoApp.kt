/*
 * Navigation event to play a URL in an external video app.
 */
package app.chat5

data class VideoApp(val url: String) : ChatViewModel.Navigation()
