/*
 * Sign-in payload with a nullable token result and a nullable list of errors.
 */
package app.conversation.graphql

// Type: OBJECT
// Name: Signin

data class SignInPayload(
		val result: SignInResult?,
		val errors: List<app.graphql.error.ErrorMessageType>?

) {

  override fun toString(): String {
    return "Signin(result=${result}, errors=${errors})"
  }

}
