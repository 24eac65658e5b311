package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2

/**
 * Both userId and password are required strings. A SignUpResult is built only after both have been
 * read.
 */
object CredentialsAdapter : a_2<app.conversation.graphql.SignUpResult> {

  val RESPONSE_NAMES: List<String> = listOf("userId", "password")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: app.conversation.graphql.SignUpResult) {
    writer.O("userId")
    (b_2.a).a(writer, customScalarAdapters, value.userId)
    writer.O("password")
    (b_2.a).a(writer, customScalarAdapters, value.password)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): app.conversation.graphql.SignUpResult {
    var userId: String? = null
    var password: String? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> userId = (b_2.a).b(reader, customScalarAdapters)
        1 -> password = (b_2.a).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // userId is checked before password, so when both are absent the error names userId.
    if (userId == null) {
      throw ReaderErrors.missingField(reader, "userId")
    }
    if (password == null) {
      throw ReaderErrors.missingField(reader, "password")
    }
    return app.conversation.graphql.SignUpResult(userId=userId, password=password)
  }
}
