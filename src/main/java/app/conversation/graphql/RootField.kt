package app.conversation.graphql

import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.ObjectType

/** The root field Apollo asks each operation for (read by the normalized cache only, which the chat does not use). */
internal fun rootField(type: String): CompiledField = CompiledField.Builder("data", ObjectType.Builder(type).build()).build()
