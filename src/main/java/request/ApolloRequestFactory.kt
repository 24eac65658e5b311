package request

/** Handed to the chat repositories by the SDK container; nothing in them calls it yet. */
class ApolloRequestFactory
