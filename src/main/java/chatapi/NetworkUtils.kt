package chatapi

/** The chat host's endpoint URLs. */
interface NetworkUtils {
    fun graphqlUrl(chatHost: String): String
    fun graphqlWsUrl(chatHost: String): String
    fun restUrl(chatHost: String): String
}
