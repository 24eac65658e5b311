package app.graphql.adapter

/** The phone number and PIN a client signs in with. */
data class Credentials(val username: String, val password: String)
