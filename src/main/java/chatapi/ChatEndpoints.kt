package chatapi

/**
 * Builds service URLs for a chat host: the GraphQL HTTP and WebSocket
 * endpoints, plus the REST base.
 */
public class ChatEndpoints : NetworkUtils {

  public override fun graphqlUrl(chatHost: String): String = "https://$chatHost/graphql"

  public override fun graphqlWsUrl(chatHost: String): String = "wss://$chatHost/graphql-ws"

  public override fun restUrl(chatHost: String): String = "https://$chatHost/rest"
}
