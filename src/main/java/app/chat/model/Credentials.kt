package app.chat.model

/**
 * Data class represents Basic authentication credentials.
 *
 * @property userId The Basic authentication login.
 * @property password The Basic authentication password.
 */
data class Credentials(
    val userId: String,
    val password: String,
)
