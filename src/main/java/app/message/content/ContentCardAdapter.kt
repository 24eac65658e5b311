package app.message.content

object ContentCardAdapter : F4.a_2<Element5> {
	/**
	 * Branch index matches this order: title, subtitle, imageUrl, buttons.
	 */
	val responseNames = Q9.u_2.p("title", "subtitle", "imageUrl", "buttons")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): Element5 {
		var title: String? = null
		var subtitle: String? = null
		var imageUrl: String? = null
		var buttons: List<ActionButton>? = null
		while(true){
			when (reader.V1(responseNames)){
				0 -> {
					title = F4.b_2.a.b(reader, customScalarAdapters)
				}
				1 -> {
					// No check follows subtitle or imageUrl, so either may stay null.
					subtitle = F4.b_2.i.b(reader, customScalarAdapters)
				}
				2 -> {
					imageUrl = F4.b_2.i.b(reader, customScalarAdapters)
				}
				3 -> {
					buttons = F4.b_2.a(F4.b_2.c(ActionButtonAdapter, true)).b(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Only title and buttons are required. An empty buttons list passes, since only null is
		// rejected.
		title ?: throw G.l_2.a(reader, "title")
		buttons ?: throw G.l_2.a(reader, "buttons")
		return Element5(title = title, subtitle = subtitle, imageUrl = imageUrl, buttons = buttons)
	}

	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: Element5){
		writer.O("title")
		F4.b_2.a.a(writer, customScalarAdapters, value.title)
		
		writer.O("subtitle")
		F4.b_2.i.a(writer, customScalarAdapters, value.subtitle)
		
		writer.O("imageUrl")
		F4.b_2.i.a(writer, customScalarAdapters, value.imageUrl)
		
		writer.O("buttons")
		// Buttons are written through the same adapter chain that reads them, so both directions
		// stay in step.
		F4.b_2.a(F4.b_2.c(ActionButtonAdapter, true)).d(writer, customScalarAdapters, value.buttons)
	}
}
