package app.message.content

abstract class CaptionUrlAdapter : F4.a_2<ActionButtonUrl3> {
  companion object {
    /**
     * V1 returns indices into this list, and the when branches below rely on its order.
     */
    val RESPONSE_FIELDS = listOf(
      "caption",
      "url"
    )

    fun fromJson(reader: J4.f_2, customScalarAdapters: F4.p_2): ActionButtonUrl3 {
      var caption: String? = null
      var url: String? = null
      while (true) {
        when (reader.V1(RESPONSE_FIELDS)) {
          0 -> caption = F4.b_2.a.b(reader, customScalarAdapters)
          1 -> url = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // A missing caption or url throws, naming that field.
      return ActionButtonUrl3(caption = caption ?: throw G.l_2.a(reader, "caption"),
          url = url ?: throw G.l_2.a(reader, "url"))
    }
  }
}
