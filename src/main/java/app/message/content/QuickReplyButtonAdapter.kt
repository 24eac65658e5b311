package app.message.content

object QuickReplyButtonAdapter : F4.a_2<QuickReplyButton> {
  /**
   * The first pass reads only __typename, and the object is then reread with the adapter for that
   * type.
   */
  override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): QuickReplyButton {
    var __typename: String? = null
    while (true) {
      when (reader.V1(keys)) {
        0 -> __typename = F4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no variant can be chosen, so reading fails here.
    val typename = __typename ?: throw IllegalStateException("__typename was not found")
    var onActionButtonCaptionValue: ActionButtonDefault1? = null
    var onActionButtonUrlCaptionUrlInfoValue: ActionButtonUrl1? = null
    var onActionButtonCallValue: CallButtonOne? = null
    // At most one check matches because the names differ; any other typename leaves all three
    // variants null.
    val __typenameCombined0 = typename in listOf("ActionButtonDefault")
    if (__typenameCombined0) {
      // back to the start of the object to read the fields of the matching type
      reader.J()
      onActionButtonCaptionValue = ActionButtonDefault1Adapter.read(reader, customScalarAdapters)
    }
    val __typenameCombined1 = typename in listOf("ActionButtonUrl")
    if (__typenameCombined1) {
      reader.J()
      onActionButtonUrlCaptionUrlInfoValue = ActionButtonUrl1Adapter.read(reader, customScalarAdapters)
    }
    val __typenameCombined2 = typename in listOf("ActionButtonCall")
    if (__typenameCombined2) {
      reader.J()
      onActionButtonCallValue = CallButtonOneAdapter.read(reader, customScalarAdapters)
    }
    return QuickReplyButton(
      typename = typename,
      onActionButtonCaption = onActionButtonCaptionValue,
      onActionButtonUrlCaptionUrlInfo = onActionButtonUrlCaptionUrlInfoValue,
      onActionButtonCall = onActionButtonCallValue,
    )
  }

  /**
   * Writes __typename, then the fields of each non-null variant, so each non-null variant writes
   * its own caption.
   */
  override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: QuickReplyButton) {
    writer.O("__typename")
    F4.b_2.a.a(writer, customScalarAdapters, value.typename)
    if (value.onActionButtonCaption != null) {
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCaption.caption)
      writer.O("buttonId")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCaption.buttonId)
    }
    if (value.onActionButtonUrlCaptionUrlInfo != null) {
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonUrlCaptionUrlInfo.caption)
      writer.O("url")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonUrlCaptionUrlInfo.url)
    }
    if (value.onActionButtonCall != null) {
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCall.caption)
      writer.O("phoneNumber")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCall.phoneNumber)
    }
  }

  /**
   * The first pass looks only for __typename.
   */
  val keys = listOf(
    "__typename",
  )
}
