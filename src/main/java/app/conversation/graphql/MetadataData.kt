/*
 * Root data of a mutation whose metadata field returns a typename and errors.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation


data class MetadataData(
        val metadata: MutationMetadata
) : Mutation.Data {

    override fun toString(): String = "Data(metadata=$metadata)"
}
