package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.SignupData

/**
 * Reads the single "signup" field. Unlike the credentials inside it, a missing signup is not an
 * error and yields SignupData(null).
 */
object SignupAdapter : a_2<SignupData> {

  val RESPONSE_NAMES: List<String> = listOf("signup")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: SignupData) {
    writer.O("signup")
    (b_2.b(b_2.c(CredentialsAdapter))).a(writer, customScalarAdapters, value.signup)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): SignupData {
    var signup: app.conversation.graphql.SignUpResult? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> signup = (b_2.b(b_2.c(CredentialsAdapter))).b(reader, customScalarAdapters)
        else -> return SignupData(signup)
      }
    }
  }
}
