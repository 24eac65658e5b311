package app.message.content

abstract class PersistentButtonsTemplateAdapter : F4.a_2<PersistentButtonsTemplate> {
  companion object {
    /**
     * Both message and buttons are required; a missing one throws naming the field.
     */
    fun read(reader: J4.f_2, customScalarAdapters: F4.p_2): app.message.content.PersistentButtonsTemplate {
      var message: String? = null
      var buttons: List<Button>? = null
      while (true) {
        when (reader.V1(keys)) {
          0 -> message = F4.b_2.a.b(reader, customScalarAdapters)
          1 -> buttons = F4.b_2.a(F4.b_2.c(ButtonAdapter, true)).b(reader, customScalarAdapters)
          else -> break
        }
      }
      return PersistentButtonsTemplate(
        message = message ?: throw G.l_2.a(reader, "message"),
        buttons = buttons ?: throw G.l_2.a(reader, "buttons"),
      )
    }
    
    /**
     * Order must match the branches in read: 0 is message, 1 is buttons.
     */
    val keys = listOf(
      "message",
      "buttons",
    )
  }
}
