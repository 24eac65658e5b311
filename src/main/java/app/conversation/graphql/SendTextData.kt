package app.conversation.graphql

// Type: MUTATION
data class SendTextData(
	  val sendText: SendText

) : F4.Operation.Data {

  /**
   * Logs show the label "Data", not the class name.
   */
  override fun toString(): String {
    return "Data(sendText=${sendText})"
  }

}
