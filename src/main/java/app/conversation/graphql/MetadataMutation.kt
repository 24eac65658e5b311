package app.conversation.graphql

import app.graphql.adapter.CustomParamInputAdapter
import app.graphql.adapter.MetadataMutationResponseAdapter
import app.graphql.api.Adapter
import app.graphql.api.Adapters
import app.graphql.api.CustomScalarAdapters
import app.graphql.api.Mutation
import app.graphql.api.Optional
import app.graphql.json.JsonWriter
import app.graphql.type.CustomParamInput

/**
 * Mutation that updates one conversation's metadata. conversationId is required. Every other field
 * is an Optional, so a value left Absent is told apart from one passed as null.
 */
class MetadataMutation(
    val conversationId: String,
    val firstName: Optional<String?>,
    val lastName: Optional<String?>,
    val name: Optional<String?>,
    val locale: Optional<String?>,
    val timeZone: Optional<String?>,
    val phoneNumber: Optional<String?>,
    val email: Optional<String?>,
    val customParams: Optional<List<CustomParamInput>?>,
) : Mutation {

    /**
     * Not a constructor parameter and always Absent. It still takes part in equals, hashCode and
     * toString, and the document declares it as $imageFileId.
     */
    val imageFileId: Optional<String?> = Optional.Absent

    override fun adapter(): Adapter<*> {
        return Adapters.obj(adapter = MetadataMutationResponseAdapter)
    }

    /**
     * Fixed for every instance, so it identifies the operation and not its variables.
     */
    override fun id() = "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

    /**
     * conversationId is the only non-null (String!) variable. The result selects just __typename
     * and errors. The variable names here match the keys written in serializeVariables.
     */
    override fun document() = "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) { metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) { __typename errors } }"

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withKeys: Boolean,
    ) {
        // Always written, because the document declares conversationId as String!.
        writer.name("conversationId")
        Adapters.stringAdapter.toJson(writer, customScalarAdapters, conversationId)

        // Each optional field goes through Adapters.optional around a nullable adapter, so a
        // Present(null) value can still be serialized.
        if (firstName != null) {
            writer.name("firstName")
            val it = firstName
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (lastName != null) {
            writer.name("lastName")
            val it = lastName
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (name != null) {
            writer.name("name")
            val it = name
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (locale != null) {
            writer.name("locale")
            val it = locale
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (timeZone != null) {
            writer.name("timeZone")
            val it = timeZone
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (phoneNumber != null) {
            writer.name("phoneNumber")
            val it = phoneNumber
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (email != null) {
            writer.name("email")
            val it = email
            Adapters.optional(Adapters.nullableStringAdapter).toJson(writer, customScalarAdapters, it)
        }

        if (customParams != null) {
            writer.name("customParams")
            val it = customParams
            // The adapters nest as optional, nullable, list, obj. This matches
            // [CustomParamInput!]: the list may be null, but its items may not.
            Adapters.optional(Adapters.nullable(Adapters.list(Adapters.obj(CustomParamInputAdapter)))).toJson(writer, customScalarAdapters, it)
        }
    }

    /**
     * Compares every field, including the always-Absent imageFileId, so two mutations with the
     * same variables are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MetadataMutation) return false

        if (conversationId != other.conversationId) return false
        if (firstName != other.firstName) return false
        if (lastName != other.lastName) return false
        if (name != other.name) return false
        if (imageFileId != other.imageFileId) return false
        if (locale != other.locale) return false
        if (timeZone != other.timeZone) return false
        if (phoneNumber != other.phoneNumber) return false
        if (email != other.email) return false
        if (customParams != other.customParams) return false

        return true
    }

    /**
     * Each step multiplies by 31 and adds the next field, over the same fields equals uses, so
     * hashCode stays consistent with equals.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + (firstName?.hashCode() ?: 0)
        result = 31 * result + (lastName?.hashCode() ?: 0)
        result = 31 * result + (name?.hashCode() ?: 0)
        result = 31 * result + (imageFileId.hashCode() ?: 0)
        result = 31 * result + (locale?.hashCode() ?: 0)
        result = 31 * result + (timeZone?.hashCode() ?: 0)
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        result = 31 * result + (email?.hashCode() ?: 0)
        result = 31 * result + (customParams?.hashCode() ?: 0)
        return result
    }

    /**
     * Matches the operation name "metadata" in the document.
     */
    override fun name() = "metadata"

    override fun toString() =
        "MetadataMutation(conversationId=$conversationId, firstName=$firstName, lastName=$lastName, name=$name, imageFileId=$imageFileId, locale=$locale, timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email, customParams=$customParams)"
}
