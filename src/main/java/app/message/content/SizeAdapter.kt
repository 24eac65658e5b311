package app.message.content

/**
 * Same field layout as DimensionsAdapter, but builds FileDimensions.
 */
object SizeAdapter : F4.a_2<FileDimensions>{
	val responseNames = Q9.u_2.p("width", "height")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): FileDimensions {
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
		// Width and height are both required. No zero is filled in when either is absent.
		width ?: throw G.l_2.a(reader, "width")
		height ?: throw G.l_2.a(reader, "height")
		return FileDimensions(width = width, height = height)
	}

	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: FileDimensions){
		writer.O("width")
		F4.b_2.b.a(writer, customScalarAdapters, value.width)
		
		writer.O("height")
		F4.b_2.b.a(writer, customScalarAdapters, value.height)
	}
}
