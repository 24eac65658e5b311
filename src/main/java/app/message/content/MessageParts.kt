package app.message.content

// The Message fragment's parts that had no class of their own.

data class NotificationAuthor(val typename: String, val appId: String, val userId: String?, val metadata: Metadata)

data class Dimensions(val width: Int, val height: Int)

data class CallButtonTemplate(val message: String, val caption: String, val phoneNumber: String)

data class TypingOn(val placeholder: Boolean)

data class Coordinates(val latitude: Double, val longitude: Double)

/** A button of the templates and carousel cards: __typename and the fields of its one kind. */
data class ActionButton(
    val __typename: String,
    val onActionButtonDefault: ActionButtonDefault?,
    val onActionButtonUrl: ActionButtonUrlFragment?,
    val onActionButtonCall: ActionButtonCall?,
)

// The one-field payload kinds are read inline in PayloadAdapter; these name their fields.
object TextAdapter { val RESPONSE_FIELDS = listOf("value") }
object ButtonRefAdapter { val RESPONSE_FIELDS = listOf("buttonId") }
object TypingOnAdapter { val RESPONSE_FIELDS = listOf("placeholder") }
object LocationTemplateAdapter { val RESPONSE_FIELDS = listOf("message") }
object AudioTemplateAdapter { val RESPONSE_FIELDS = listOf("url") }
