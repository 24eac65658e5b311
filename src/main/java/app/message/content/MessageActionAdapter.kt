package app.message.content

abstract class MessageActionAdapter: F4.a_2<UrlButtonTemplate> {
	companion object {
		/**
		 * Index 0 is message, 1 is caption, 2 is url.
		 */
		val responseNames = Q9.u_2.p("message", "caption", "url")

		@JvmStatic
		fun read(reader: J4.f_2, customScalarAdapters: F4.p_2): UrlButtonTemplate {
			var message: String? = null
			var caption: String? = null
			var url: String? = null
			while (true){
				when(reader.V1(responseNames)){
					0 -> message = F4.b_2.a.b(reader, customScalarAdapters)
					1 -> caption = F4.b_2.a.b(reader, customScalarAdapters)
					2 -> url = F4.b_2.a.b(reader, customScalarAdapters)
					else -> break
				}
			}
			// All three fields are required. The read fails on the first one missing, in this
			// order.
			message ?: throw G.l_2.a(reader, "message")
			caption ?: throw G.l_2.a(reader, "caption")
			url ?: throw G.l_2.a(reader, "url")
			return UrlButtonTemplate(message = message, caption = caption, url = url)
		}
	}
}
