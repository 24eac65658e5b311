package app.message.content

object ActionButtonDefaultAdapter : F4.a_2<DefaultButtonData> {
	/**
	 * Branch numbers follow this order: 0 is caption, 1 is buttonId.
	 */
	val responseNames = Q9.u_2.p("caption", "buttonId")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): DefaultButtonData {
		var caption: String? = null
		var buttonId: String? = null
		while(true){
			when (reader.V1(responseNames)){
				0 -> {
					caption = F4.b_2.a.b(reader, customScalarAdapters)
				}
				1 -> {
					buttonId = F4.b_2.a.b(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Both fields are required. Caption is checked first, so when both are missing it is the
		// one reported.
		caption ?: throw G.l_2.a(reader, "caption")
		buttonId ?: throw G.l_2.a(reader, "buttonId")
		return DefaultButtonData(caption = caption, buttonId = buttonId)
	}

	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: DefaultButtonData){
		writer.O("caption")
		F4.b_2.a.a(writer, customScalarAdapters, value.caption)
		
		writer.O("buttonId")
		F4.b_2.a.a(writer, customScalarAdapters, value.buttonId)
	}
}
