package app.chat.model

/**
 * A button of an action-buttons template, carousel card or media template; labelText is its caption.
 */
interface ActionButtonModel {
    val labelText: String
}
