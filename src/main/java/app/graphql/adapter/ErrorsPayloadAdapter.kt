package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.ErrorsPayloadData
import app.graphql.error.ErrorType

/**
 * Same shape as ErrorListAdapter but builds ErrorsPayloadData. errors is optional, and absent
 * means null.
 */
object ErrorsPayloadAdapter : a_2<ErrorsPayloadData> {

  val RESPONSE_NAMES: List<String> = listOf("errors")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: ErrorsPayloadData) {
    writer.O("errors")
    (b_2.b(b_2.a(ErrorType))).a(writer, customScalarAdapters, value.errors)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): ErrorsPayloadData {
    var errors: List<ErrorType>? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> errors = (b_2.b(b_2.a(ErrorType))).b(reader, customScalarAdapters)
        else -> return ErrorsPayloadData(errors)
      }
    }
  }
}
