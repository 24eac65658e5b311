package app.message.content

abstract class QuickButtonsTemplateAdapter : F4.a_2<QuickButtonsTemplate> {
  companion object {
    /**
     * Both message and buttons are required; a missing one throws naming the field.
     */
    fun read(reader: J4.f_2, customScalarAdapters: F4.p_2): app.message.content.QuickButtonsTemplate {
      var message: String? = null
      var buttons: List<ButtonItem>? = null
      while (true) {
        when (reader.V1(keys)) {
          0 -> message = F4.b_2.a.b(reader, customScalarAdapters)
          // Elements go through ButtonItemAdapter with false, while persistent buttons pass true.
          1 -> buttons = F4.b_2.a(F4.b_2.c(ButtonItemAdapter, false)).b(reader, customScalarAdapters)
          else -> break
        }
      }
      return QuickButtonsTemplate(
        message = message ?: throw G.l_2.a(reader, "message"),
        buttons = buttons ?: throw G.l_2.a(reader, "buttons"),
      )
    }
    
    val keys = listOf(
      "message",
      "buttons",
    )
  }
}
