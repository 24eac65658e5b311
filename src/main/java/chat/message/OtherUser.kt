/*
 * An Author with a required id and optional names and image.
 */
package chat.message

data class OtherUser(
    val id: String,
    val firstName: String?,
    val lastName: String?,
    val imageUrl: String?
) : Author()
