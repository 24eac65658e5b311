/*
 * Describes the metadata GraphQL mutation for one conversation: document() holds the query text,
 * serializeVariables() turns the constructor values into the JSON variables object, and adapter()
 * parses the reply into MetadataData. Each optional field lets a caller choose among leaving the
 * key out (Absent), sending an explicit null (Present(null)) or sending a value. Apollo calls
 * these methods; the class keeps no mutable state, and equals, hashCode and toString all read the
 * same ten properties, imageFileId included.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import app.graphql.adapter.CustomParamInputAdapter
import app.graphql.adapter.MetadataMutationResponseAdapter
import app.graphql.type.CustomParamInput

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
) : Mutation<MetadataData> {

    /**
     * Not a constructor parameter and fixed at Absent, so it is equal in every instance and adds
     * the same term to every hash.
     */
    val imageFileId: Optional<String?> = Optional.Absent

    /**
     * obj() wraps the response adapter so that parsing reads the surrounding JSON object of the
     * data field.
     */
    override fun adapter(): Adapter<MetadataData> {
        return MetadataMutationResponseAdapter.obj()
    }

    /**
     * Operation id returned as a fixed string; it is not computed from document() here.
     */
    override fun id() = "1b149c67ef3b907e288d915100f36cda88a2261b778af169037829c09ed68194"

    /**
     * Only conversationId is declared non-null (String!); every other variable is nullable, and
     * the reply selects just __typename and errors.
     */
    override fun document() = "mutation metadata(\$conversationId: String!, \$firstName: String, \$lastName: String, \$name: String, \$imageFileId: String, \$locale: String, \$timeZone: String, \$phoneNumber: String, \$email: String, \$customParams: [CustomParamInput!]) { metadata(conversationId: \$conversationId, firstName: \$firstName, lastName: \$lastName, name: \$name, imageFileId: \$imageFileId, locale: \$locale, timeZone: \$timeZone, phoneNumber: \$phoneNumber, email: \$email, customParams: \$customParams) { __typename errors } }"

    /**
     * Writes name/value pairs only and never calls beginObject or endObject, so the caller must
     * open the variables object before this runs and close it after.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        withDefaultValues: Boolean,
    ) {
        // Written first and unconditionally, because the document declares it as String!.
        writer.name("conversationId")
        StringAdapter.toJson(writer, customScalarAdapters, conversationId)

        // Each optional field is written only when Present, through present() around a nullable
        // adapter, so a Present(null) value can still be serialized.
        if (firstName is Optional.Present) {
            writer.name("firstName")
            // present() unwraps the Present value before the nullable adapter writes it, so
            // Present("Ann") writes "firstName": "Ann" and Present(null) writes "firstName": null,
            // while an Absent firstName never reaches this line and the key is left out.
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, firstName)
        }

        // Keys are written in the order of these blocks, so with only lastName and email Present
        // the object holds conversationId, lastName, email in that order.
        if (lastName is Optional.Present) {
            writer.name("lastName")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, lastName)
        }

        if (name is Optional.Present) {
            writer.name("name")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, name)
        }

        if (locale is Optional.Present) {
            writer.name("locale")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, locale)
        }

        if (timeZone is Optional.Present) {
            writer.name("timeZone")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, timeZone)
        }

        if (phoneNumber is Optional.Present) {
            writer.name("phoneNumber")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, phoneNumber)
        }

        if (email is Optional.Present) {
            writer.name("email")
            NullableStringAdapter.present().toJson(writer, customScalarAdapters, email)
        }

        if (customParams is Optional.Present) {
            // Present(emptyList()) writes "customParams": [] and Present(null) writes
            // "customParams": null; both differ from Absent, which writes no key.
            writer.name("customParams")
            // The adapters nest as present, nullable, list, obj. This matches
            // [CustomParamInput!]: the list may be null, but its items may not.
            CustomParamInputAdapter.obj().list().nullable().present().toJson(writer, customScalarAdapters, customParams)
        }
    }

    /**
     * Optional values compare by state as well as content, so Absent and Present(null) for the
     * same field make two otherwise equal mutations unequal.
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
     * Folds the same fields as equals, in the same order, with a multiplier of 31 and wrapping Int
     * overflow; a field added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = conversationId.hashCode()
        result = 31 * result + firstName.hashCode()
        result = 31 * result + lastName.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + imageFileId.hashCode()
        result = 31 * result + locale.hashCode()
        result = 31 * result + timeZone.hashCode()
        result = 31 * result + phoneNumber.hashCode()
        result = 31 * result + email.hashCode()
        result = 31 * result + customParams.hashCode()
        return result
    }

    /**
     * Matches the operation name in document().
     */
    override fun name() = "metadata"

    /**
     * Passes the root type name Mutation, matching the mutation keyword that opens document().
     */
    override fun rootField() = rootField("Mutation")

    override fun toString() =
        "MetadataMutation(conversationId=$conversationId, firstName=$firstName, lastName=$lastName, name=$name, imageFileId=$imageFileId, locale=$locale, timeZone=$timeZone, phoneNumber=$phoneNumber, email=$email, customParams=$customParams)"
}
