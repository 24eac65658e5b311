package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.WhitelabelStatusData
import app.graphql.type.WhitelabelStatus

object WhitelabelStatusAdapter : a_2<WhitelabelStatusData> {

  val RESPONSE_NAMES: List<String> = listOf("status", "whitelabel")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: WhitelabelStatusData) {
    writer.O("status")
    // The enum is written as its raw string, the same form the reader compares against.
    writer.u(value.status.rawValue)
    writer.O("whitelabel")
    (b_2.f).a(writer, customScalarAdapters, value.whitelabel)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): WhitelabelStatusData {
    var status: WhitelabelStatus? = null
    var whitelabel: Boolean? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> {
          // A null value fails here with a NullPointerException, before the missing-status check
          // is reached.
          val __enum = reader.o()!!
          // Unrecognised strings map to UNKNOWN__, so a new server value does not abort parsing.
          status = WhitelabelStatus.entries.find { it.rawValue == __enum } ?: WhitelabelStatus.UNKNOWN__
        }
        1 -> whitelabel = (b_2.f).b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Both checks run after the loop, so the order of the two fields in the input does not matter.
    if (status == null) {
      throw ReaderErrors.missingField(reader, "status")
    }
    if (whitelabel == null) {
      throw ReaderErrors.missingField(reader, "whitelabel")
    }
    return WhitelabelStatusData(
        status=status,
        whitelabel=whitelabel
    )
  }
}
