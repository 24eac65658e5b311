package app.message.content

import app.graphql.type.Visibility

abstract class AnnouncementAdapter : F4.a_2<Announcement> {
  companion object {
    val RESPONSE_FIELDS = listOf(
      "text",
      "visibility"
    )

    fun fromJson(reader: J4.f_2, customScalarAdapters: F4.p_2): Announcement {
      var text: String? = null
      var visibility: Visibility? = null
      while (true) {
        when (reader.V1(RESPONSE_FIELDS)) {
          0 -> text = F4.b_2.a.b(reader, customScalarAdapters)
          // Raw values the enum does not know map to UNKNOWN__
          1 -> visibility = reader.o()!!.let {
            Visibility.values().find { it2 ->
              it2.rawValue == it
            } ?: Visibility.UNKNOWN__
          }
          else -> break
        }
      }
      return Announcement(text = text ?: throw G.l_2.a(reader, "text"),
          visibility = visibility ?: throw G.l_2.a(reader, "visibility"))
    }

    fun toJson(
      writer: J4.g_2,
      customScalarAdapters: F4.p_2,
      `value`: Announcement,
    ) {
      writer.O("text")
      F4.b_2.a.a(writer, customScalarAdapters, value.text)

      writer.O("visibility")
      // UNKNOWN__ writes back its own rawValue, so an unrecognised raw string read earlier is not
      // kept.
      writer.u(value.visibility.rawValue)
    }
  }
}
