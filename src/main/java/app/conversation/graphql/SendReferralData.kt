/*
 * Apollo's data type for the mutation, holding the sendReferral response object.
 */
package app.conversation.graphql

import com.apollographql.apollo.api.Mutation

data class SendReferralData(
		val sendReferral: SendReferral

) : Mutation.Data {

  override fun toString(): String {
    return "Data(sendReferral=${sendReferral})"
  }

}
