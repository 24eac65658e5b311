package app.message.content

object DimensionsAdapter : F4.a_2<Dimensions> {
	/**
	 * Index 0 is width and 1 is height, so the branches must keep this order.
	 */
	val responseNames = Q9.u_2.p("width", "height")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): Dimensions {
		var width: Int? = null
		var height: Int? = null
		while(true){
			when (reader.V1(responseNames)){
				0 -> {
					width = F4.b_2.b.b(reader, customScalarAdapters)
				}
				1 -> {
					height = F4.b_2.b.b(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Neither dimension has a default. A missing width or height fails the read instead of
		// becoming 0.
		width ?: throw G.l_2.a(reader, "width")
		height ?: throw G.l_2.a(reader, "height")
		return Dimensions(width = width, height = height)
	}

	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: Dimensions){
		writer.O("width")
		F4.b_2.b.a(writer, customScalarAdapters, value.width)
		
		writer.O("height")
		F4.b_2.b.a(writer, customScalarAdapters, value.height)
	}
}
