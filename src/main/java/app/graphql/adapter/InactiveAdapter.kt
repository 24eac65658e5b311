package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.InactiveData

/**
 * inactive is required and is read by ErrorsResultAdapter. Only the errors list inside it may be
 * null.
 */
object InactiveAdapter : a_2<InactiveData> {

  val RESPONSE_NAMES: List<String> = listOf("inactive")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: InactiveData) {
    writer.O("inactive")
    (b_2.c(ErrorsResultAdapter)).a(writer, customScalarAdapters, value.inactive)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): InactiveData {
    var inactive: app.conversation.graphql.ErrorsResultData? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> inactive = (b_2.c(ErrorsResultAdapter)).b(reader, customScalarAdapters)
        else -> return InactiveData(
            inactive = inactive ?: throw ReaderErrors.missingField(reader, "inactive")
        )
      }
    }
  }
}
