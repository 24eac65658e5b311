/*
 * Describes the SignIn GraphQL mutation. It takes three required strings, an AuthType enum, and an
 * optional token and password that are sent only when present. serializeVariables writes appId
 * first, then the remaining variables in declaration order. The reply is parsed by adapter() into
 * SignInData, whose payload holds a nullable token result and a nullable error list.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.NullableStringAdapter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import com.apollographql.apollo.api.present
import app.graphql.adapter.SignInAdapter
import app.graphql.type.AuthType

class SignInMutation(
        val instanceId: String,
        val authorId: String,
        val authType: AuthType,
        val authToken:  Optional<String?> = Optional.Absent,
        val password:  Optional<String?> = Optional.Absent

) : Mutation<SignInData> {

    /**
     * Fixed value rather than a constructor parameter, so every instance sends the same appId. It
     * is still included in equals, hashCode and toString.
     */
    val appId = "YOUR_APP_ID"

    /**
     * Constant id string that Apollo can send instead of the document for persisted queries.
     */
    override fun id(): String =
            "32c62b71327988c80235430acec7708d6cd9112b057232ba8fa3e6626dee22d9"

    /**
     * appId is declared as a required variable and passed to signin alongside the others.
     * authToken and password are nullable in the operation, matching their Optional types.
     */
    override fun document(): String =
			"mutation SignIn(${'$'}appId: String!, ${'$'}instanceId: String!, ${'$'}authorId: String!, ${'$'}authType: AuthType!, ${'$'}authToken: String, ${'$'}password: String) { signin(instanceId: ${'$'}instanceId, appId: ${'$'}appId, authorId: ${'$'}authorId, authType: ${'$'}authType, authToken: ${'$'}authToken, password: ${'$'}password) { result { token } errors } }"

    override fun name(): String = "SignIn"


    override fun rootField() = rootField("Mutation")

    override fun adapter(): Adapter<SignInData> = SignInAdapter.obj(false)

    /**
     * Writes name and value pairs into an already open object, since this method emits no braces
     * itself.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
            writer.name("appId")
            StringAdapter.toJson(writer, customScalarAdapters, appId)
            writer.name("instanceId")
            StringAdapter.toJson(writer, customScalarAdapters, instanceId)
            writer.name("authorId")
            StringAdapter.toJson(writer, customScalarAdapters, authorId)
            writer.name("authType")
            // The enum is written as its rawValue string rather than through a scalar adapter.
            writer.value(authType.rawValue)
            // Optional.Absent, the default, leaves the key out entirely, while Present(null)
            // writes an explicit null. This lets the server tell an omitted token from a null one.
            // The is check also smart-casts authToken for the present() adapter.
            if (authToken is Optional.Present) {
                writer.name("authToken")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, authToken)
            }
            // Same rule as authToken: a password is written only when it is Present.
            if (password is Optional.Present) {
                writer.name("password")
                NullableStringAdapter.present().toJson(writer, customScalarAdapters, password)
            }
    }

    /**
     * Compares all six values, including appId and the Optional wrappers, so an Absent token and
     * Present(null) are not equal.
     */
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SignInMutation) return false
      if (appId != other.appId) return false
      if (instanceId != other.instanceId) return false
      if (authorId != other.authorId) return false
      if (authType != other.authType) return false
      if (authToken != other.authToken) return false
      if (password != other.password) return false
      return true
    }


    /**
     * Folds each of the six hashes in declaration order with a multiplier of 31. The Optional
     * wrappers are hashed as whole values, so Absent and Present(null) can hash differently.
     */
    override fun hashCode(): Int {
      var result = appId.hashCode()
      result = 31 * result + instanceId.hashCode()
      result = 31 * result + authorId.hashCode()
      result = 31 * result + authType.hashCode()
      result = 31 * result + authToken.hashCode()
      result = 31 * result + password.hashCode()
      return result
    }

    override fun toString(): String {
      return "SignInMutation(appId=${appId}, instanceId=${instanceId}, authorId=${authorId}, authType=${authType}, authToken=${authToken}, password=${password})"
    }

}
