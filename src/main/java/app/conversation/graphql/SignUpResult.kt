/*
 * Holds the two non-null strings, userId and password, that the signup field selects.
 */
package app.conversation.graphql

// Type: OBJECT
// Name: Signup

data class SignUpResult(
		val userId: String,
		val password: String

) {

  override fun toString(): String {
    return "Signup(userId=${userId}, password=${password})"
  }

}
