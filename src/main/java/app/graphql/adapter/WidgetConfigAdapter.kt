/*
 * Reads and writes WidgetConfigData, whose only key, "widgetConfig", is an optional object decoded
 * by WhitelabelStatusAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.conversation.graphql.WhitelabelStatusData
import app.conversation.graphql.WidgetConfigData

object WidgetConfigAdapter : Adapter<WidgetConfigData> {

  val RESPONSE_NAMES: List<String> = listOf("widgetConfig")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: WidgetConfigData) {
    writer.name("widgetConfig")
    // nullable() writes JSON null when widgetConfig is null, so the key is always present in the
    // output.
    WhitelabelStatusAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.widgetConfig)
  }

  /**
   * There is no missingField check. An absent key or a JSON null both give a null widgetConfig,
   * but a present object must still carry both "status" and "whitelabel" or
   * WhitelabelStatusAdapter throws.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): WidgetConfigData {
    var widgetConfig: WhitelabelStatusData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> widgetConfig = WhitelabelStatusAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> return WidgetConfigData(widgetConfig)
      }
    }
  }
}
