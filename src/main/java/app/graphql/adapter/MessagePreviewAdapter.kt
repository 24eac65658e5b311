package app.graphql.adapter

import F4.a_2
import F4.b_2
import F4.p_2
import J4.f_2
import J4.g_2
import app.conversation.graphql.MessagePreviewData

/**
 * The preview string is required. Reaching the end of the object without it throws a missing-field
 * error instead of returning null.
 */
object MessagePreviewAdapter : a_2<MessagePreviewData> {

  val RESPONSE_NAMES: List<String> = listOf("updateMessagePreview")

  override fun a(writer: g_2, customScalarAdapters: p_2, value: MessagePreviewData) {
    writer.O("updateMessagePreview")
    (b_2.a).a(writer, customScalarAdapters, value.updateMessagePreview)
  }

  /**
   * If index 0 comes up again, the later value replaces the earlier one.
   */
  override fun b(reader: f_2, customScalarAdapters: p_2): MessagePreviewData {
    var updateMessagePreview: String? = null
    while (true) {
      when (reader.V1(RESPONSE_NAMES)) {
        0 -> updateMessagePreview = (b_2.a).b(reader, customScalarAdapters)
        else -> return MessagePreviewData(
            updateMessagePreview = updateMessagePreview
            ?: throw ReaderErrors.missingField(reader, "updateMessagePreview")
        )
      }
    }
  }
}
