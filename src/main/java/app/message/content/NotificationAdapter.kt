package app.message.content

import app.graphql.type.MessageStatus

abstract class NotificationAdapter: F4.a_2<Message> {

	companion object {
		/**
		 * Branch index follows this order, from __typename through status.
		 */
		val responseNames = Q9.u_2.p("__typename", "id", "time", "author", "payload", "status")

		@JvmStatic
		fun read(reader: J4.f_2, customScalarAdapters: F4.p_2): Message {
			var __typename: String? = null
			var id: String? = null
			var time: Any? = null
			var author: NotificationAuthor? = null
			var payload: Payload? = null
			var status: MessageStatus? = null
			while (true){
				when(reader.V1(responseNames)){
					0 -> __typename = F4.b_2.a.b(reader, customScalarAdapters)
					1 -> id = F4.b_2.a.b(reader, customScalarAdapters)
					// time is kept as Any?, so only its presence is checked below.
					2 -> time = F4.b_2.g.b(reader, customScalarAdapters)
					3 -> author = F4.b_2.c(AuthorAdapter).b(reader, customScalarAdapters)
					4 -> payload = F4.b_2.c(MessageAdapter, true).b(reader, customScalarAdapters)
					5 -> {
						// Unknown raw values map to UNKNOWN__
						val rawValue = reader.o()!!
						status = MessageStatus.knownValues.firstOrNull{ it.rawValue == rawValue } ?: MessageStatus.UNKNOWN__
					}
					else -> break
				}
			}
			// Every field is required. Status is always set once its branch runs, so its check
			// fails only when the field never appeared.
			__typename ?: throw G.l_2.a(reader, "__typename")
			id ?: throw G.l_2.a(reader, "id")
			time ?: throw G.l_2.a(reader, "time")
			author ?: throw G.l_2.a(reader, "author")
			payload ?: throw G.l_2.a(reader, "payload")
			status ?: throw G.l_2.a(reader, "status")
			return Message(__typename = __typename, id = id, time = time, author = author, payload = payload, status = status)
		}

		@JvmStatic
		fun write(writer: J4.g_2, customScalarAdapters: F4.p_2, value: Message){
			writer.O("__typename")
			F4.b_2.a.a(writer, customScalarAdapters, value.__typename)
			
			writer.O("id")
			F4.b_2.a.a(writer, customScalarAdapters, value.id)
			
			writer.O("time")
			F4.b_2.g.a(writer, customScalarAdapters, value.time)
			
			writer.O("author")
			F4.b_2.c(AuthorAdapter).a(writer, customScalarAdapters, value.author)
			
			writer.O("payload")
			F4.b_2.c(MessageAdapter, true).a(writer, customScalarAdapters, value.payload)
			
			writer.O("status")
			// Status goes out as its raw value, the same form read matches against knownValues.
			writer.u(value.status.rawValue)
		}
	}
}
