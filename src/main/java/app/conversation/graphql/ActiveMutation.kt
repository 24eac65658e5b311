package app.conversation.graphql

import F4.E_2
import F4.a_2
import F4.b_2
import F4.p_2
import F4.z_2
import J4.g_2
import app.graphql.adapter.ActiveAdapter

/**
 * tabActivity may carry a null Boolean, which matches the optional Boolean variable in the
 * mutation text.
 */
data class ActiveMutation(
        val conversationId: String,
        val tabActivity: E_2.c_2<Boolean?>
) : z_2<ActiveData> {

    companion object {
        private const val OPERATION_ID: String = "faf24e27578b703ac1db66cf22f84a6cb1c084003e7b83f6aa80c4716b9a77de"
    }

    override fun b(): String = OPERATION_ID

    override fun name(): String = "active"

    override fun c() = "mutation active(\$conversationId: String!, \$tabActivity: Boolean) { active(conversationId: \$conversationId, tabActivity: \$tabActivity) { errors } }"

    override fun a(): a_2<ActiveData> = b_2.d(ActiveAdapter, false, 1, null)

    override fun d(writer: g_2, customScalarAdapters: p_2, withDefaults: Boolean) {
        // The keys written here must match the $-variables declared in c().
        writer.O("conversationId")
        b_2.a.a(writer, customScalarAdapters, conversationId)
        // tabActivity is only written when a value is present
        if (tabActivity != null) {
            writer.O("tabActivity")
            b_2.e(b_2.l).d(writer, customScalarAdapters, tabActivity)
        }
    }

}
