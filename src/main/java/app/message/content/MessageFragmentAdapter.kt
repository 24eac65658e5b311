/*
 * Reads and writes a Message through static companion functions, covering the type name, id, time,
 * author, payload and status. fromJson fills each field as its key arrives, with time as an
 * untyped value, author as an object, payload as a buffered object and status mapped from its raw
 * string. It then requires all six fields. toJson writes them back in the same fixed order, and it
 * emits status as its raw string.
 */
package app.message.content

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.AnyAdapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField
import com.apollographql.apollo.api.obj
import app.graphql.type.MessageStatus

abstract class MessageFragmentAdapter: Adapter<Message> {

	companion object {
		val responseNames = listOf("__typename", "id", "time", "author", "payload", "status")

		@JvmStatic
		fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Message {
			var __typename: String? = null
			var id: String? = null
			// time is held as Any because AnyAdapter returns whatever JSON value it finds, such as
			// a string, a number or a map.
			var time: Any? = null
			var author: NotificationAuthor? = null
			var payload: Payload? = null
			var status: MessageStatus? = null
			while (true){
				when(reader.selectName(responseNames)){
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					1 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
					2 -> time = AnyAdapter.fromJson(reader, customScalarAdapters)
					3 -> author = AuthorAdapter.obj().fromJson(reader, customScalarAdapters)
					// payload is wrapped with obj(true), so it is buffered as a whole object
					// before PayloadAdapter reads it. author uses obj() without that flag.
					4 -> payload = PayloadAdapter.obj(true).fromJson(reader, customScalarAdapters)
					5 -> {
						// Unknown raw values map to UNKNOWN__
						val rawValue = reader.nextString()!!
						status = MessageStatus.knownValues.firstOrNull{ it.rawValue == rawValue } ?: MessageStatus.UNKNOWN__
					}
					else -> break
				}
			}
			// Every field is required. A missing one is reported in this order, starting with
			// __typename.
			__typename ?: throw missingField(reader, "__typename")
			id ?: throw missingField(reader, "id")
			time ?: throw missingField(reader, "time")
			author ?: throw missingField(reader, "author")
			payload ?: throw missingField(reader, "payload")
			status ?: throw missingField(reader, "status")
			return Message(typename = __typename, id = id, time = time, author = author, payload = payload, status = status)
		}

		@JvmStatic
		fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Message){
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.typename)
			
			writer.name("id")
			StringAdapter.toJson(writer, customScalarAdapters, value.id)
			
			writer.name("time")
			AnyAdapter.toJson(writer, customScalarAdapters, value.time)
			
			writer.name("author")
			AuthorAdapter.obj().toJson(writer, customScalarAdapters, value.author)
			
			writer.name("payload")
			PayloadAdapter.obj(true).toJson(writer, customScalarAdapters, value.payload)
			
			writer.name("status")
			// The status is written as its rawValue string directly, mirroring the string lookup
			// in fromJson.
			writer.value(value.status.rawValue)
		}
	}
}
