/*
 * Suspending ApolloClient extensions that execute one mutation or query and return its data. Only
 * a null data field throws, as a plain Throwable whose message says whether errors were present;
 * data that arrives together with errors is still returned.
 */
package data.remote.apollo

import com.apollographql.apollo.ApolloClient
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.Query

suspend fun <D : Mutation.Data> ApolloClient.awaitMutationData(mutation: Mutation<D>): D {
    val response = mutation(mutation).execute()
    return response.data ?: when {
        response.errors != null -> throw Throwable("Response has errors")
        else -> throw Throwable("Response has no data and no errors")
    }
}


suspend fun <D : Query.Data> ApolloClient.awaitQueryData(query: Query<D>): D {
    val response = query(query).execute()
    return response.data ?: when {
        response.errors != null -> throw Throwable("Response has errors")
        else -> throw Throwable("Response has no data and no errors")
    }
}
