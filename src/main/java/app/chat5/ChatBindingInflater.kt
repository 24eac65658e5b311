/*
 * Inflates the chat layout and binds its required child views into a ChatBinding, failing fast
 * when any of them is missing. It can be passed wherever a (LayoutInflater, ViewGroup?, Boolean)
 * inflater function is expected.
 */
package app.chat5

import ai.priledex.ui.view.ChatInputView
import ai.priledex.ui.view.NotificationBar
import ai.priledex.ui.view.PriledexLogoView
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import binding.ChatBinding
import app.chat.log.LayoutIds
import app.chat.log.ResIds

object ChatBindingInflater : (LayoutInflater, ViewGroup?, Boolean) -> ChatBinding {
    override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): ChatBinding {
        // The layout is inflated with attachToRoot false and then added by hand, so the returned
        // root is the layout itself. When attachToRoot is true, the container must be non-null or
        // the !! throws.
        val root = inflater.inflate(LayoutIds.CHAT, container, false)
        if (attachToRoot) container!!.addView(root)
        // Arguments are positional and follow ChatBinding's constructor order. Root is passed
        // twice; the first cast throws ClassCastException if the layout root is not a
        // ConstraintLayout. Each lookup throws NullPointerException naming the missing resource.
        return ChatBinding(
            root as ConstraintLayout,
            ViewBindings.findChildViewById<ChatInputView>(root, ResIds.CHAT_INPUT) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResIds.CHAT_INPUT)}"),
            root,
            ViewBindings.findChildViewById<ProgressBar>(root, ResIds.CHAT_PROGRESS) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResIds.CHAT_PROGRESS)}"),
            ViewBindings.findChildViewById<NotificationBar>(root, ResIds.CHAT_STATUS_BAR) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResIds.CHAT_STATUS_BAR)}"),
            ViewBindings.findChildViewById<RecyclerView>(root, ResIds.CHAT_MESSAGES) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResIds.CHAT_MESSAGES)}"),
            ViewBindings.findChildViewById<PriledexLogoView>(root, ResIds.PRILEDEX_LOGO) ?: throw NullPointerException("Missing required view with ID: ${root.resources.getResourceName(ResIds.PRILEDEX_LOGO)}")
        )
    }
}
