/*
 * Records user activity, then queues a VideoApp event for the URL without suspending; a rejected
 * send is dropped.
 */
package app.chat5

import chat.message.ChatMessage

internal class VideoClickListener(private val fragment: ChatFragment) : (ChatMessage, String) -> Unit {
    override fun invoke(item: ChatMessage, videoUrl: String) {
        fragment.viewModelLazy.value.run {
            updateLastActiveTime()
            events.trySend(VideoApp(videoUrl))
        }
    }
}
