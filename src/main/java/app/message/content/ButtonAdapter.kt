package app.message.content

object ButtonAdapter : F4.a_2<Button> {
  /**
   * The first pass reads only __typename, and the object is then reread with the adapter for that
   * type.
   */
  override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): Button {
    var __typename: String? = null
    while (true) {
      when (reader.V1(keys)) {
        0 -> __typename = F4.b_2.a.b(reader, customScalarAdapters)
        else -> break
      }
    }
    // Without __typename no variant can be chosen, so reading fails here.
    val typename = __typename ?: throw IllegalStateException("__typename was not found")
    var onActionButtonCaptionValue: ActionButtonDefault? = null
    var onActionButtonUrlCaptionUrlInfoValue: ActionButtonUrlFragment? = null
    var onActionButtonCallCaptionPhoneNumberValue: ActionButtonCall? = null
    // Each check is separate, and at most one matches because the three names differ; any other
    // typename leaves all three variants null.
    val __typenameCombined0 = typename in listOf("ActionButtonDefault")
    if (__typenameCombined0) {
      // back to the start of the object to read the fields of the matching type
      reader.J()
      onActionButtonCaptionValue = ActionButtonDefaultAdapter.read(reader, customScalarAdapters)
    }
    val __typenameCombined1 = typename in listOf("ActionButtonUrl")
    if (__typenameCombined1) {
      reader.J()
      onActionButtonUrlCaptionUrlInfoValue = CaptionUrlInfoAdapter.read(reader, customScalarAdapters)
    }
    val __typenameCombined2 = typename in listOf("ActionButtonCall")
    if (__typenameCombined2) {
      reader.J()
      onActionButtonCallCaptionPhoneNumberValue = ActionButtonCallAdapter.read(reader, customScalarAdapters)
    }
    return Button(
      typename = typename,
      onActionButtonCaption = onActionButtonCaptionValue,
      onActionButtonUrlCaptionUrlInfo = onActionButtonUrlCaptionUrlInfoValue,
      onActionButtonCallCaptionPhoneNumber = onActionButtonCallCaptionPhoneNumberValue,
    )
  }

  /**
   * Writes __typename, then the fields of each non-null variant, so each non-null variant writes
   * its own caption.
   */
  override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: Button) {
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
    if (value.onActionButtonCallCaptionPhoneNumber != null) {
      writer.O("caption")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCallCaptionPhoneNumber.caption)
      writer.O("phoneNumber")
      F4.b_2.a.a(writer, customScalarAdapters, value.onActionButtonCallCaptionPhoneNumber.phoneNumber)
    }
  }

  /**
   * The first pass looks only for __typename.
   */
  val keys = listOf(
    "__typename",
  )
}
