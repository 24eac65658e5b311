/*
 * Creates a UserMetadata by running the given block on a fresh Builder.
 */
package app.chat.log

inline fun buildMetadata(
    initializer: UserMetadata.Builder.() -> Unit
): UserMetadata {
    val builder = UserMetadata.Builder()
    builder.initializer()
    return builder.build()
}
