/*
 * Gives every Message subtype a uniform way to change one field through its data-class copy, with
 * one branch per subtype. withStatus replaces the delivery status and withShowDetails replaces the
 * details flag. Both throw IllegalStateException for TypingOnMessage, so callers must keep typing
 * indicators out before calling either one.
 */
package app.chat4

import app.chat.model.Announcement
import app.chat.model.ButtonMessage
import app.chat.model.CallButtonMessage
import app.chat.model.CarouselMessage
import app.chat.model.FileMessage
import app.chat.model.GenericMessage
import app.chat.model.ImageTemplate
import app.chat.model.Message
import app.chat.model.MessageStatus
import app.chat.model.PersistentButtonsTemplate
import app.chat.model.QuickButtonsTemplate
import app.chat.model.TextMessage
import app.chat.model.TypingOnMessage
import app.chat.model.UrlButtonTemplate
import app.chat.model.VideoTemplate

/**
 * Returns a copy with only the status changed; the receiver is left as is. The when has no else
 * branch, so a new Message subtype will not compile until it gets a branch here and in withShowDetails.
 */
internal fun Message.withStatus(status: MessageStatus): Message {
    // Each branch's smart cast lets copy keep the subtype's other fields. For example, a
    // TextMessage with status UPLOADING becomes an otherwise equal TextMessage with DELIVERED, and
    // its showDetails carries over, so the two functions can be chained in either order.
    return when (this) {
        is CallButtonMessage -> {
            this.copy(messageStatus = status)
        }

        is CarouselMessage -> {
            this.copy(
                messageStatus = status
            )
        }

        is GenericMessage -> {
            this.copy(
                messageStatus = status
            )
        }

        is ImageTemplate -> {
            this.copy(
                messageStatus = status
            )
        }

        is PersistentButtonsTemplate -> {
            this.copy(
                messageStatus = status
            )
        }

        is TextMessage -> {
            this.copy(messageStatus = status)
        }

        is UrlButtonTemplate -> {
            this.copy(messageStatus = status)
        }

        is Announcement -> {
            this.copy(messageStatus = status)
        }

        is FileMessage -> {
            this.copy(messageStatus = status)
        }

        is QuickButtonsTemplate -> {
            this.copy(messageStatus = status)
        }

        is TypingOnMessage -> error("could not change status of typingOn message")
        is ButtonMessage -> {
            this.copy(messageStatus = status)
        }

        is VideoTemplate -> this.copy(messageStatus = status)
    }
}

/**
 * Returns a copy with showDetails set and every other field, status included, unchanged; the
 * receiver is not modified. For TypingOnMessage it throws with the same message text as
 * withStatus.
 */
internal fun Message.withShowDetails(showDetails: Boolean): Message {
    return when (this) {
        is CallButtonMessage -> {
            this.copy(showDetails = showDetails)
        }

        is CarouselMessage -> {
            this.copy(showDetails = showDetails)
        }

        is GenericMessage -> {
            this.copy(showDetails = showDetails)
        }

        is ImageTemplate -> {
            this.copy(showDetails = showDetails)
        }

        is PersistentButtonsTemplate -> {
            this.copy(showDetails = showDetails)
        }

        is TextMessage -> {
            this.copy(showDetails = showDetails)
        }

        is UrlButtonTemplate -> {
            this.copy(showDetails = showDetails)
        }

        is Announcement -> {
            this.copy(showDetails = showDetails)
        }

        is FileMessage -> {
            this.copy(showDetails = showDetails)
        }

        is QuickButtonsTemplate -> {
            this.copy(showDetails = showDetails)
        }

        is TypingOnMessage -> error("could not change status of typingOn message")
        is ButtonMessage -> {
            this.copy(showDetails = showDetails)
        }

        is VideoTemplate -> this.copy(showDetails = showDetails)
    }
}
