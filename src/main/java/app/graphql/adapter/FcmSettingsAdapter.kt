package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.EnableNotificationsData

/**
 * Wraps the enableAndroidViaFcmNotifications result, which must be present. Only the errors list
 * inside it, read by ErrorsPayloadAdapter, may be null.
 */
object FcmSettingsAdapter : a_2<EnableNotificationsData> {

  val RESPONSE_NAMES: List<String> = listOf("enableAndroidViaFcmNotifications")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: EnableNotificationsData) {
    writer.O("enableAndroidViaFcmNotifications")
    (b_2.c(ErrorsPayloadAdapter)).a(writer, customScalarAdapters, value.enableAndroidViaFcmNotifications)
  }

  /**
   * A missing field throws only once the loop has ended, after any other input in the object has
   * been passed over.
   */
  override fun b(reader: f_2, customScalarAdapters: p_2): EnableNotificationsData {
    var enableAndroidViaFcmNotifications: app.conversation.graphql.ErrorsPayloadData? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> enableAndroidViaFcmNotifications = (b_2.c(ErrorsPayloadAdapter)).b(reader, customScalarAdapters)
        else -> return EnableNotificationsData(
            enableAndroidViaFcmNotifications = enableAndroidViaFcmNotifications
            ?: throw ReaderErrors.missingField(reader, "enableAndroidViaFcmNotifications")
        )
      }
    }
  }
}
