package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.ErrorsResultData
import app.graphql.error.ErrorType

/**
 * errors is optional. A missing field gives ErrorsResultData with null errors instead of an
 * exception.
 */
object ErrorsResultAdapter : a_2<ErrorsResultData> {

  val RESPONSE_NAMES: List<String> = listOf("errors")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: ErrorsResultData) {
    writer.O("errors")
    (b_2.b(b_2.a(ErrorType))).a(writer, customScalarAdapters, value.errors)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): ErrorsResultData {
    var errors: List<ErrorType>? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> errors = (b_2.b(b_2.a(ErrorType))).b(reader, customScalarAdapters)
        else -> return ErrorsResultData(errors)
      }
    }
  }
}
