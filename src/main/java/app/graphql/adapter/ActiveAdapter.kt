package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.ActiveData

/**
 * The active object is required and throws when absent, although its own errors list may still be
 * null.
 */
object ActiveAdapter : a_2<ActiveData> {

  val RESPONSE_NAMES: List<String> = listOf("active")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: ActiveData) {
    writer.O("active")
    (b_2.c(ErrorListAdapter)).a(writer, customScalarAdapters, value.active)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): ActiveData {
    var active: app.conversation.graphql.ErrorListData? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> active = (b_2.c(ErrorListAdapter)).b(reader, customScalarAdapters)
        else -> return ActiveData(
            active = active ?: throw ReaderErrors.missingField(reader, "active")
        )
      }
    }
  }
}
