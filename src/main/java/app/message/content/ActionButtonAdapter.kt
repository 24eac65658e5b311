/*
 * Converts the polymorphic ActionButton to and from GraphQL response JSON through Apollo's
 * JsonReader and JsonWriter. fromJson reads the object twice or more: a first pass keeps only
 * __typename, then each type condition that holds rewinds the reader and hands the whole object to
 * a sub-adapter. Branches whose condition fails stay null in the ActionButton. toJson writes the
 * type name first, then the flat fields of every non-null branch into the same object.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object ActionButtonAdapter : Adapter<ActionButton> {
	/**
	 * The position of each name here is the index selectName returns, so the when branches below
	 * depend on this order.
	 */
	val responseNames = listOf("__typename")

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButton {
		var __typename: String? = null
		// The loop keeps only branch 0 (__typename). Any other result from selectName ends it.
		while(true){
			when (reader.selectName(responseNames)){
				0 -> {
					__typename = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// With no __typename key the parse stops here with IllegalStateException, before any
		// branch is tried, because every type condition needs the name.
		__typename ?: throw IllegalStateException("__typename was not found")
		var onActionButtonDefault: ActionButtonDefault? = null
		// evaluate tests the condition against __typename, taking the false variables and deferred
		// fragment identifiers into account. rewind returns the reader to the start of the object,
		// so the sub-adapter also sees the fields the first loop skipped.
		if(possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			onActionButtonDefault = ActionButtonDefaultAdapter.fromJson(reader, customScalarAdapters)
		}
		var onActionButtonUrl: ActionButtonUrlFragment? = null
		if(possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			// The url branch is read by CaptionUrlInfoAdapter into an ActionButtonUrlFragment.
			onActionButtonUrl = CaptionUrlInfoAdapter.fromJson(reader, customScalarAdapters)
		}
		var onActionButtonCall: ActionButtonCall? = null
		if(possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			onActionButtonCall = ActionButtonCallAdapter.fromJson(reader, customScalarAdapters)
		}
		return ActionButton(__typename = __typename, onActionButtonDefault = onActionButtonDefault, onActionButtonUrl = onActionButtonUrl, onActionButtonCall = onActionButtonCall)
	}

	/**
	 * The fields go into an object the caller has already opened. Each non-null branch adds its
	 * own caption, so a value with several branches set writes caption once per branch.
	 */
	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ActionButton){
		writer.name("__typename")
		StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
		
		val onActionButtonDefault = value.onActionButtonDefault
		if (onActionButtonDefault != null){
			writer.name("caption")
			StringAdapter.toJson(writer, customScalarAdapters, onActionButtonDefault.caption)
			writer.name("buttonId")
			StringAdapter.toJson(writer, customScalarAdapters, onActionButtonDefault.buttonId)
		}
		val onActionButtonUrl = value.onActionButtonUrl
		if (onActionButtonUrl != null){
		writer.name("caption")
		StringAdapter.toJson(writer, customScalarAdapters, onActionButtonUrl.caption)
		writer.name("url")
		StringAdapter.toJson(writer, customScalarAdapters, onActionButtonUrl.url)
		}
		val onActionButtonCall = value.onActionButtonCall
		if (onActionButtonCall != null){
		writer.name("caption")
		StringAdapter.toJson(writer, customScalarAdapters, onActionButtonCall.caption)
		writer.name("phoneNumber")
		StringAdapter.toJson(writer, customScalarAdapters, onActionButtonCall.phoneNumber)
		}
		
	}
}
