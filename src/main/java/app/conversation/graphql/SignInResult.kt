package app.conversation.graphql

// Type: OBJECT
// Name: Result

data class SignInResult(
		val token: String

) {

  /**
   * The output contains the token value in full.
   */
  override fun toString(): String {
    return "Result(token=${token})"
  }

}
