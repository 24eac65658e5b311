/*
 * Carries a typename and an errors list, which may be null.
 */
package app.conversation.graphql

data class MutationMetadata(
        val typename: String,
        val errors: List<Any>?
) {

    override fun toString(): String = "Metadata(__typename=$typename, errors=$errors)"
}
