/*
 * Decodes and encodes ActionButton by the two-pass scheme. A scan for __typename comes first, and
 * each matching type condition then rewinds the reader for a full re-read by that branch's
 * adapter. The default, url and call branches fill only when their conditions evaluate true, and
 * the rest remain null. toJson emits the type name and then the fields of each present branch in a
 * single flat object.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

/**
 * Same shape as ActionButtonAdapter, and builds the same ActionButton.
 */
object ActionButtonResultAdapter : Adapter<ActionButton> {
	/**
	 * selectName returns the index of a matched name in this list, so only index 0 is read. Any
	 * other key ends the first pass.
	 */
	val responseNames = listOf("__typename")

	/**
	 * Fields other than __typename are not consumed in the first loop. They are read only after a
	 * rewind, by the branch adapters.
	 */
	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ActionButton {
		var __typename: String? = null
		while(true){
			when (reader.selectName(responseNames)){
				0 -> {
					__typename = StringAdapter.fromJson(reader, customScalarAdapters)
				}
				else -> break
			}
		}
		// A missing type name raises IllegalStateException rather than a missingField error.
		__typename ?: throw IllegalStateException("__typename was not found")
		var onActionButtonDefault: ActionButtonDefault? = null
		// Each check is independent. If two conditions held for one type name, the reader would be
		// rewound and read again for each of them.
		if(possibleTypes("ActionButtonDefault").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			onActionButtonDefault = ActionButtonDefaultAdapter.fromJson(reader, customScalarAdapters)
		}
		var onActionButtonUrl: ActionButtonUrlFragment? = null
		if(possibleTypes("ActionButtonUrl").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			// The one reading difference from ActionButtonAdapter is here: the url branch goes
			// through CaptionUrlAdapter.
			onActionButtonUrl = CaptionUrlAdapter.fromJson(reader, customScalarAdapters)
		}
		var onActionButtonCall: ActionButtonCall? = null
		if(possibleTypes("ActionButtonCall").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)){
			reader.rewind()
			onActionButtonCall = ActionButtonCallAdapter.fromJson(reader, customScalarAdapters)
		}
		return ActionButton(__typename = __typename, onActionButtonDefault = onActionButtonDefault, onActionButtonUrl = onActionButtonUrl, onActionButtonCall = onActionButtonCall)
	}

	/**
	 * Output goes into the caller's open object: __typename, then caption plus buttonId, url or
	 * phoneNumber for each branch that is set.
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
