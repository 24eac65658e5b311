package app.conversation.graphql

// Type: MUTATION
data class SignInData(
	  val signin: SignInPayload

) : F4.Operation.Data {

  /**
   * Logs show the label "Data", not the class name.
   */
  override fun toString(): String {
    return "Data(signin=${signin})"
  }

}
