/*
 * Sends a conversation id and a device token to the enableAndroidViaFcmNotifications mutation.
 * Both variables are required strings, and serializeVariables() always writes both.
 * FcmSettingsAdapter reads the reply, whose only selected field is errors, into
 * EnableNotificationsData.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.FcmSettingsAdapter

data class EnableNotificationsMutation(
        val conversationId: String,
        val deviceToken: String
) : Mutation<EnableNotificationsData> {

    companion object {
        private const val OPERATION_ID = "75fea8b79953a751c91309e52b0c4e3704d26bd389c3a43eb8ef1a99d0d76c9b"
    }

    override fun id(): String = OPERATION_ID

    override fun name() = "EnableNotifications"


    override fun rootField() = rootField("Mutation")

    /**
     * The server argument is deviceId while the variable is $deviceToken. Renaming the variable
     * here means renaming the key written in serializeVariables() as well.
     */
    override fun document() = "mutation EnableNotifications(\$conversationId: String!, \$deviceToken: String!) { enableAndroidViaFcmNotifications(conversationId: \$conversationId, deviceId: \$deviceToken) { errors } }"

    override fun adapter(): Adapter<EnableNotificationsData> = FcmSettingsAdapter.obj()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)
        // The key is deviceToken, not deviceId, because it names the variable in document().
        writer.name("deviceToken")
        StringAdapter.toJson(writer, customScalarAdapters, deviceToken)
    }

}
