/*
 * Handles an object with a single required key, "enableAndroidViaFcmNotifications". That key holds
 * a nested object that ErrorsPayloadAdapter decodes, and EnableNotificationsData wraps the result.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.conversation.graphql.EnableNotificationsData

object FcmSettingsAdapter : Adapter<EnableNotificationsData> {

  val RESPONSE_NAMES: List<String> = listOf("enableAndroidViaFcmNotifications")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EnableNotificationsData) {
    writer.name("enableAndroidViaFcmNotifications")
    // obj() makes the wrapped adapter open and close the nested JSON object around its fields.
    // ErrorsPayloadAdapter only reads and writes the "errors" key itself.
    ErrorsPayloadAdapter.obj().toJson(writer, customScalarAdapters, value.enableAndroidViaFcmNotifications)
  }

  /**
   * The nested payload may carry null errors, but its key must be present. Without the key, the
   * elvis throws missingField naming "enableAndroidViaFcmNotifications".
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EnableNotificationsData {
    var enableAndroidViaFcmNotifications: app.conversation.graphql.ErrorsPayloadData? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> enableAndroidViaFcmNotifications = ErrorsPayloadAdapter.obj().fromJson(reader, customScalarAdapters)
        else -> return EnableNotificationsData(
            enableAndroidViaFcmNotifications = enableAndroidViaFcmNotifications
            ?: throw missingField(reader, "enableAndroidViaFcmNotifications")
        )
      }
    }
  }
}
