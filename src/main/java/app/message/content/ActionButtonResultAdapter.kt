package app.message.content

/**
 * Same shape as ActionButtonAdapter, but builds ActionButtonResult.
 */
object ActionButtonResultAdapter : F4.a_2<ActionButtonResult> {
	val responseNames = Q9.u_2.e("__typename")

	override fun b(reader: J4.f_2, customScalarAdapters: F4.p_2): ActionButtonResult {
		var __typename: String? = null
		// Only __typename is collected here. The first result other than 0 stops the loop.
		while(true){
			when (reader.V1(responseNames)){
				0 -> {
					__typename = F4.b_2.a.b(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// Without __typename no fragment can be chosen, so the read fails with
		// IllegalStateException.
		__typename ?: throw IllegalStateException("__typename was not found")
		var onActionButtonDefault: ActionButtonResult.OnActionButtonDefault? = null
		// Each check runs on its own. A null fragment means its check on __typename did not pass.
		if(F4.l_2.c(F4.l_2.e("ActionButtonDefault"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonDefault = ActionButtonResultDefault.read(reader, customScalarAdapters)
		}
		var onActionButtonUrl: ActionButtonResult.OnActionButtonUrl? = null
		if(F4.l_2.c(F4.l_2.e("ActionButtonUrl"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonUrl = CaptionUrlAdapter.read(reader, customScalarAdapters)
		}
		var onActionButtonCall: ActionButtonResult.OnActionButtonCall? = null
		if(F4.l_2.c(F4.l_2.e("ActionButtonCall"), customScalarAdapters.c, __typename, customScalarAdapters.d, null)){
			reader.J()
			onActionButtonCall = ActionButtonsTemplateViewHolder.read(reader, customScalarAdapters)
		}
		return ActionButtonResult(__typename = __typename, onActionButtonDefault = onActionButtonDefault, onActionButtonUrl = onActionButtonUrl, onActionButtonCall = onActionButtonCall)
	}

	/**
	 * Null fragments are skipped. Each non-null one writes caption and then its own second field.
	 */
	override fun a(writer: J4.g_2, customScalarAdapters: F4.p_2, value: ActionButtonResult){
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
