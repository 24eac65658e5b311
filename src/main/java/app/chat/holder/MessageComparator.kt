package app.chat.holder

import app.chat.model.Message

/** Oldest first, by the message's timestamp. */
internal class MessageComparator : Comparator<Message> by compareBy(Message::timestampMillis)
