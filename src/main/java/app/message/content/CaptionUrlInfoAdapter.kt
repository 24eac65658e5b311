package app.message.content

abstract class CaptionUrlInfoAdapter : F4.a_2<ActionButtonUrlFragment> {
  companion object {
    /**
     * Index order here must match the when branches: 0 is caption, 1 is url.
     */
    val RESPONSE_FIELDS = listOf(
      "caption",
      "url"
    )

    fun fromJson(reader: J4.f_2, customScalarAdapters: F4.p_2): ActionButtonUrlFragment {
      var caption: String? = null
      var url: String? = null
      while (true) {
        when (reader.V1(RESPONSE_FIELDS)) {
          0 -> caption = F4.b_2.a.b(reader, customScalarAdapters)
          1 -> url = F4.b_2.a.b(reader, customScalarAdapters)
          else -> break
        }
      }
      // Neither field may be absent; either one missing throws with its name.
      return ActionButtonUrlFragment(caption = caption ?: throw G.l_2.a(reader, "caption"),
          url = url ?: throw G.l_2.a(reader, "url"))
    }
  }
}
