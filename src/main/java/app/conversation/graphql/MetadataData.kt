package app.conversation.graphql

import F4.z_2

/**
 * Response data whose single field is the metadata result.
 */
data class MetadataData(
        val metadata: MutationMetadata
) : z_2.a_2 {

    override fun toString(): String = "Data(metadata=$metadata)"
}
