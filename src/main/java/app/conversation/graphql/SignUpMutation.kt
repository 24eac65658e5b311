/*
 * Describes the SignUp GraphQL mutation, which takes only an instanceId and asks the signup field
 * for a userId and password. Apollo builds the request from document() and serializeVariables(),
 * then parses the reply through adapter() into SignupData. equals and hashCode rest on instanceId
 * alone.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.graphql.adapter.SignupAdapter

class SignUpMutation(
        val instanceId: String

) : Mutation<SignupData> {

    override fun id(): String =
            "899535daab7085c6a21af90a28cd288d90c95b7b4db9067c6aec92ec093ba912"

    override fun document(): String =
			"mutation SignUp(${'$'}instanceId: String!) { signup(instanceId: ${'$'}instanceId) { userId password } }"

    override fun name(): String = "SignUp"


    override fun rootField() = rootField("Mutation")

    override fun adapter(): Adapter<SignupData> =
			SignupAdapter.obj(false)

    /**
     * Writes the single instanceId string field, with its name before the value, into an object
     * the caller already opened.
     */
    override fun serializeVariables(
			writer: JsonWriter,
			customScalarAdapters: CustomScalarAdapters,
			withDefaultValues: Boolean
	) {
            writer.name("instanceId")
            StringAdapter.toJson(writer, customScalarAdapters, instanceId)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SignUpMutation) return false
      if (instanceId != other.instanceId) return false
      return true
    }

    /**
     * Delegates to the instanceId hash, which keeps it consistent with equals.
     */
    override fun hashCode(): Int {
      return instanceId.hashCode()
    }

    override fun toString(): String {
      return "SignUpMutation(instanceId=${instanceId})"
    }

}
