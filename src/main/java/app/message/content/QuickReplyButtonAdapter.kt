/*
 * Decodes and encodes an action button by its __typename, with code that matches ButtonAdapter
 * branch for branch, so a change to one usually belongs in both. fromJson takes __typename in a
 * first pass, rewinds, and lets the adapter for the one matching type read the full object. toJson
 * writes __typename followed by the flat fields of each non-null variant.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter

object QuickReplyButtonAdapter : Adapter<ActionButton> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButton {
    var __typename: String? = null
    while (true) {
      when (reader.selectName(keys)) {
        0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no branch can be chosen, so the read fails with IllegalStateException.
    val typename = __typename ?: throw IllegalStateException("__typename was not found")
    var defaultButton: ActionButtonDefault? = null
    var urlButton: ActionButtonUrlFragment? = null
    var callButton: ActionButtonCall? = null
    // Names are compared exactly; an unrecognized typename yields an ActionButton with all three
    // variants null.
    if (typename in listOf("ActionButtonDefault")) {
      // back to the start of the object to read the fields of the matching type
      reader.rewind()
      defaultButton = ActionButtonDefaultAdapter.fromJson(reader, customScalarAdapters)
    }
    if (typename in listOf("ActionButtonUrl")) {
      reader.rewind()
      urlButton = CaptionUrlInfoAdapter.fromJson(reader, customScalarAdapters)
    }
    if (typename in listOf("ActionButtonCall")) {
      reader.rewind()
      callButton = ActionButtonCallAdapter.fromJson(reader, customScalarAdapters)
    }
    return ActionButton(
      __typename = typename,
      onActionButtonDefault = defaultButton,
      onActionButtonUrl = urlButton,
      onActionButtonCall = callButton,
    )
  }

  /**
   * Fields go straight into the current object with no beginObject call, mirroring fromJson, which
   * reads them from the same object as __typename.
   */
  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButton) {
    writer.name("__typename")
    StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
    if (value.onActionButtonDefault != null) {
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonDefault.caption)
      writer.name("buttonId")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonDefault.buttonId)
    }
    if (value.onActionButtonUrl != null) {
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonUrl.caption)
      writer.name("url")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonUrl.url)
    }
    if (value.onActionButtonCall != null) {
      writer.name("caption")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonCall.caption)
      writer.name("phoneNumber")
      StringAdapter.toJson(writer, customScalarAdapters, value.onActionButtonCall.phoneNumber)
    }
  }

  /**
   * Only __typename is listed, so the first pass stores nothing else.
   */
  val keys = listOf(
    "__typename",
  )
}
