package app.conversation.graphql

import F4.a_2
import F4.b_2
import F4.p_2
import F4.z_2
import J4.g_2
import app.graphql.adapter.FcmSettingsAdapter

data class EnableNotificationsMutation(
        val conversationId: String,
        val deviceToken: String
) : z_2<EnableNotificationsData> {

    companion object {
        private const val OPERATION_ID = "75fea8b79953a751c91309e52b0c4e3704d26bd389c3a43eb8ef1a99d0d76c9b"
    }

    override fun b(): String = OPERATION_ID

    override fun name() = "EnableNotifications"

    /**
     * The $deviceToken variable is bound to the server argument deviceId, so the two names differ.
     */
    override fun c() = "mutation EnableNotifications(\$conversationId: String!, \$deviceToken: String!) { enableAndroidViaFcmNotifications(conversationId: \$conversationId, deviceId: \$deviceToken) { errors } }"

    override fun a(): a_2<EnableNotificationsData> = b_2.d(FcmSettingsAdapter, false, 1, null)

    override fun d(writer: g_2, customScalarAdapters: p_2, withDefaults: Boolean) {
        writer.O("conversationId")
        b_2.a.a(writer, customScalarAdapters, conversationId)
        // The key is deviceToken, not deviceId, because it names the variable in c().
        writer.O("deviceToken")
        b_2.a.a(writer, customScalarAdapters, deviceToken)
    }

}
