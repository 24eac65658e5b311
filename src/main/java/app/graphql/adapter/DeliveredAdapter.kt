package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.DeliveredData

/**
 * delivered is a required string. Ending the object without it throws a missing-field error rather
 * than producing null.
 */
object DeliveredAdapter : a_2<DeliveredData> {

  val RESPONSE_NAMES: List<String> = listOf("delivered")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: DeliveredData) {
    writer.O("delivered")
    (b_2.a).a(writer, customScalarAdapters, value.delivered)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): DeliveredData {
    var delivered: String? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> delivered = (b_2.a).b(reader, customScalarAdapters)
        else -> return DeliveredData(
            delivered = delivered ?: throw ReaderErrors.missingField(reader, "delivered")
        )
      }
    }
  }
}
