package app.chatclient

/** The chat push handler's name for the chat repository (one thing, bound once as ChatRepository). */
typealias ChatClient = app.chatdomain.ChatRepository
