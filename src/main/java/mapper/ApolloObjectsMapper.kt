package mapper

/** Maps the GraphQL Message fragment to the chat's model; the chat engine's side (issue 11) fills it in. */
class ApolloObjectsMapper
