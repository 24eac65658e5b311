package app.message.content

/**
 * Reads and writes ActionButton. Which fragment gets filled depends on __typename.
 */
object ActionButtonAdapter : F4.a_2<ActionButton> {
	val responseNames = Q9.u_2.e("__typename")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): ActionButton {
		var __typename: String? = null
		// The loop keeps only branch 0 (__typename). Any other result from V1 ends it.
		while(true){
			when (reader.V1(responseNames)){
				0 -> {
					__typename = F4.b_2.a.b(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Every fragment check below needs __typename, so a missing one fails with
		// IllegalStateException.
		__typename ?: throw IllegalStateException("__typename was not found")
		var onActionButtonDefault: ActionButton.OnActionButtonDefault? = null
		// The three checks are independent. Each fragment stays null unless its own check on
		// __typename passes.
		if(F4.l_2.c(F4.l_2.e("ActionButtonDefault"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonDefault = AnnouncementViewHolder.read(reader, customScalarAdapters)
		}
		var onActionButtonUrl: ActionButton.OnActionButtonUrl? = null
		if(F4.l_2.c(F4.l_2.e("ActionButtonUrl"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonUrl = CarouselViewHolder.read(reader, customScalarAdapters)
		}
		var onActionButtonCall: ActionButton.OnActionButtonCall? = null
		if(F4.l_2.c(F4.l_2.e("ActionButtonCall"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonCall = SectionHeaderItem.read(reader, customScalarAdapters)
		}
		return ActionButton(__typename = __typename, onActionButtonDefault = onActionButtonDefault, onActionButtonUrl = onActionButtonUrl, onActionButtonCall = onActionButtonCall)
	}

	/**
	 * A fragment's fields are written only when that fragment is non-null. With all three null,
	 * only __typename goes out.
	 */
	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: ActionButton){
		writer.O("__typename")
		F4.b_2.a.a(writer, customScalarAdapters, value.__typename)
		
		val onActionButtonDefault = value.onActionButtonDefault
		if (onActionButtonDefault != null){
			writer.O("caption")
			F4.b_2.a.a(writer, customScalarAdapters, onActionButtonDefault.caption)
			writer.O("buttonId")
			F4.b_2.a.a(writer, customScalarAdapters, onActionButtonDefault.buttonId)
		}
		val onActionButtonUrl = value.onActionButtonUrl
		if (onActionButtonUrl != null){
		writer.O("caption")
		F4.b_2.a.a(writer, customScalarAdapters, onActionButtonUrl.caption)
		writer.O("url")
		F4.b_2.a.a(writer, customScalarAdapters, onActionButtonUrl.url)
		}
		val onActionButtonCall = value.onActionButtonCall
		if (onActionButtonCall != null){
		writer.O("caption")
		F4.b_2.a.a(writer, customScalarAdapters, onActionButtonCall.caption)
		writer.O("phoneNumber")
		F4.b_2.a.a(writer, customScalarAdapters, onActionButtonCall.phoneNumber)
		}
		
	}
}
