/*
 * Apollo's mutation data type, wrapping the sendText response object.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation

// Type: MUTATION
data class SendTextData(
	  val sendText: SendText

) : Mutation.Data {

  override fun toString(): String {
    return "Data(sendText=${sendText})"
  }

}
