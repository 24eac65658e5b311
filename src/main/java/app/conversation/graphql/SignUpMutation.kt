package app.conversation.graphql

import F4.obj
import app.graphql.adapter.SignupAdapter

class SignUpMutation(
        val instanceId: String

) : F4.Operation<SignUpData> {

    override fun id(): String =
            "899535daab7085c6a21af90a28cd288d90c95b7b4db9067c6aec92ec093ba912"

    /**
     * Only instanceId is sent. The response carries back a userId and password.
     */
    override fun document(): String =
			"mutation SignUp(${'$'}instanceId: String!) { signup(instanceId: ${'$'}instanceId) { userId password } }"

    override fun name(): String = "SignUp"

    override fun adapter(): F4.Adapter<SignUpData> =
			SignupAdapter.obj(false)

    /**
     * instanceId is String!, so it is always written. withDefaultValues is never read.
     */
    override fun serializeVariables(
			writer: J4.JsonWriter,
			customScalarAdapters: F4.CustomScalarAdapters,
			withDefaultValues: Boolean
	) {
            writer.name("instanceId")
            F4.StringAdapter.toJson(writer, customScalarAdapters, instanceId)
    }

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is SignUpMutation) return false
      if (instanceId != other.instanceId) return false
      return true
    }

    /**
     * With a single field, the hash is just instanceId's hash.
     */
    override fun hashCode(): Int {
      return instanceId.hashCode()
    }

    override fun toString(): String {
      return "SignUpMutation(instanceId=${instanceId})"
    }

}
