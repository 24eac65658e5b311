package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.WhitelabelStatusData
import app.conversation.graphql.WidgetConfigData

/**
 * widgetConfig itself is optional and may come back as null. Inside it, status and whitelabel are
 * both required by WhitelabelStatusAdapter.
 */
object WidgetConfigAdapter : a_2<WidgetConfigData> {

  val RESPONSE_NAMES: List<String> = listOf("widgetConfig")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: WidgetConfigData) {
    writer.O("widgetConfig")
    (b_2.b(b_2.c(WhitelabelStatusAdapter))).a(writer, customScalarAdapters, value.widgetConfig)
  }

  override fun b(reader: f_2, customScalarAdapters: p_2): WidgetConfigData {
    var widgetConfig: WhitelabelStatusData? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> widgetConfig = (b_2.b(b_2.c(WhitelabelStatusAdapter))).b(reader, customScalarAdapters)
        else -> return WidgetConfigData(widgetConfig)
      }
    }
  }
}
