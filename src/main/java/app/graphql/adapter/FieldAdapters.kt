package app.graphql.adapter

import app.conversation.graphql.MessageNode
import app.conversation.graphql.MetadataData
import app.conversation.graphql.MutationMetadata
import app.conversation.graphql.NewMessage
import app.conversation.graphql.NewMessageData
import app.conversation.graphql.ReadData
import app.conversation.graphql.SendButton
import app.conversation.graphql.SendButtonData
import app.conversation.graphql.SendFile
import app.conversation.graphql.SendFileData
import app.conversation.graphql.SendReferralData
import app.conversation.graphql.SendReferral
import app.conversation.graphql.SendText
import app.conversation.graphql.SendTextData
import app.conversation.graphql.SignInData
import app.conversation.graphql.SignInPayload
import app.conversation.graphql.SignInResult
import app.graphql.type.CustomParamInput
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.NullableAnyAdapter
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

/** An object of one required field [name], read and written with [adapter]. */
open class FieldAdapter<D, V : Any>(
    private val name: String,
    private val adapter: Adapter<V>,
    private val wrap: (V) -> D,
    private val unwrap: (D) -> V,
) : Adapter<D> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): D {
        var value: V? = null
        while (reader.selectName(listOf(name)) == 0) value = adapter.fromJson(reader, customScalarAdapters)
        return wrap(value ?: throw missingField(reader, name))
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: D) {
        writer.name(name)
        adapter.toJson(writer, customScalarAdapters, unwrap(value))
    }
}

// {__typename ...Message}, buffered so the fragment can reread the object.
private val messageNode = TypedNodeAdapter.obj(true)

object SendTextAdapter : FieldAdapter<SendTextData, MessageNode>("sendText", messageNode,
    { SendTextData(SendText(it.message, it.typename)) }, { MessageNode(it.sendText.__typename, it.sendText.message) })

object SendReferralAdapter : FieldAdapter<SendReferralData, MessageNode>("sendReferral", messageNode,
    { SendReferralData(SendReferral(it.message, it.typename)) }, { MessageNode(it.sendReferral.__typename, it.sendReferral.message) })

object SendFileAdapter : FieldAdapter<SendFileData, MessageNode>("sendFile", messageNode,
    { SendFileData(SendFile(it.message, it.typename)) }, { MessageNode(it.sendFile.__typename, it.sendFile.message) })

object SendButtonMutationResponseAdapter : FieldAdapter<SendButtonData, MessageNode>("sendButton", messageNode,
    { SendButtonData(SendButton(it.message, it.typename)) }, { MessageNode(it.sendButton.__typename, it.sendButton.message) })

object NewMessageSubscriptionResponseAdapter : FieldAdapter<NewMessageData, MessageNode>("newMessage", messageNode,
    { NewMessageData(NewMessage(it.message, it.typename)) }, { MessageNode(it.newMessage.__typename, it.newMessage.message) })

object SignInAdapter : FieldAdapter<SignInData, SignInPayload>("signin", ResultErrorsAdapter.obj(), ::SignInData, { it.signin })

/** SignIn's result {token}. */
object SignInResultAdapter : FieldAdapter<SignInResult, String>("token", StringAdapter, ::SignInResult, { it.token })

object ReadMutationResponseAdapter : FieldAdapter<ReadData, String>("read", StringAdapter, ::ReadData, { it.read })

object MetadataMutationResponseAdapter : FieldAdapter<MetadataData, MutationMetadata>("metadata", MutationMetadataAdapter.obj(), ::MetadataData, { it.metadata })

/** metadata's {__typename errors}. */
object MutationMetadataAdapter : Adapter<MutationMetadata> {
    private val names = listOf("__typename", "errors")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): MutationMetadata {
        var typename: String? = null
        var errors: List<Any?>? = null
        while (true) when (reader.selectName(names)) {
            0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
            1 -> errors = NullableAnyAdapter.list().nullable().fromJson(reader, customScalarAdapters)
            else -> break
        }
        return MutationMetadata(typename ?: throw missingField(reader, "__typename"), errors?.filterNotNull())
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: MutationMetadata) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        writer.name("errors")
        NullableAnyAdapter.list().nullable().toJson(writer, customScalarAdapters, value.errors)
    }
}

object CustomParamInputAdapter : Adapter<CustomParamInput> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters) = throw UnsupportedOperationException("input type")

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CustomParamInput) {
        writer.name("key")
        StringAdapter.toJson(writer, customScalarAdapters, value.key)
        writer.name("value")
        StringAdapter.toJson(writer, customScalarAdapters, value.value)
    }
}
