package app.conversation.graphql

import F4.a_2
import F4.b_2
import F4.p_2
import F4.z_2
import J4.g_2
import app.graphql.adapter.InactiveAdapter

data class InactiveMutation(
        val conversationId: String
) : z_2<InactiveData> {

    companion object {
        private const val OPERATION_ID: String = "97e7f95e6b7e5fe8f5f249c666b5c58a3b8fcdb4917e5c38ad0cf7672074ccc4"
    }

    override fun b(): String = OPERATION_ID

    override fun name(): String = "Inactive"

    override fun c(): String = "mutation Inactive(\$conversationId: String!) { inactive(conversationId: \$conversationId) { errors } }"

    override fun a(): a_2<InactiveData> = b_2.d(InactiveAdapter, false, 1, null)

    /**
     * Only conversationId is sent, and it must match the non-null $conversationId in c().
     */
    override fun d(writer: g_2, customScalarAdapters: p_2, withDefaults: Boolean) {
        writer.O("conversationId")
        b_2.a.a(writer, customScalarAdapters, conversationId)
    }

}
