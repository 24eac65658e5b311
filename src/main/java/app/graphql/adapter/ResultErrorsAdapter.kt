package app.graphql.adapter

import F4.b_2
import F4.p_2
import app.conversation.graphql.SignInPayload
import app.graphql.error.ErrorMessageType

/**
 * Adapter for SignInPayload. Both fields are optional, so a response that lacks either one still
 * produces a payload with that field left null.
 */
object ResultErrorsAdapter : F4.a_2<SignInPayload> {

  val RESPONSE_NAMES: List<String> = listOf("result", "errors")

  override fun a(writer: J4.g_2, customScalarAdapters: p_2, value: SignInPayload): Unit {
    writer.O("result")
    (b_2.b(b_2.c(ResultObjectType))).a(writer, customScalarAdapters, value.result)
    writer.O("errors")
    (b_2.b(b_2.a(ErrorMessageType))).a(writer, customScalarAdapters, value.errors)
  }

  override fun b(reader: J4.f_2, customScalarAdapters: p_2): SignInPayload {
    var result: app.conversation.graphql.SignInResult? = null
    var errors: List<ErrorMessageType>? = null
    while (true) {
      // An index that matches no case ends the object. Any field never read stays null, and no
      // error is thrown.
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> result = (b_2.b(b_2.c(ResultObjectType))).b(reader, customScalarAdapters)
        1 -> errors = (b_2.b(b_2.a(ErrorMessageType))).b(reader, customScalarAdapters)
        else -> return SignInPayload(result, errors)
      }
    }
  }
}
