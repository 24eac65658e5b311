package app.conversation.graphql

data class SendFileData2(
		val sendReferral: SendReferral

) : F4.Operation.Data {

  /**
   * Logs show the label "Data", not the class name.
   */
  override fun toString(): String {
    return "Data(sendReferral=${sendReferral})"
  }

}
