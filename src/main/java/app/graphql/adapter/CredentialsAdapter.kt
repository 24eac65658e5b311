/*
 * Decodes and encodes the sign-up result object, whose "userId" and "password" are both required
 * strings read and written with StringAdapter.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField


object CredentialsAdapter : Adapter<app.conversation.graphql.SignUpResult> {

  /**
   * Index 0 is userId and index 1 is password in the when below, so the list and the branches must
   * stay in step.
   */
  val RESPONSE_NAMES: List<String> = listOf("userId", "password")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: app.conversation.graphql.SignUpResult) {
    writer.name("userId")
    StringAdapter.toJson(writer, customScalarAdapters, value.userId)
    writer.name("password")
    StringAdapter.toJson(writer, customScalarAdapters, value.password)
  }

  /**
   * Each matched key's value is stored until no listed key remains, and then the loop breaks. The
   * two null checks run in order, so if both keys are absent the thrown error names "userId". A
   * repeated key keeps its last value.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): app.conversation.graphql.SignUpResult {
    var userId: String? = null
    var password: String? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        0 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
        1 -> password = StringAdapter.fromJson(reader, customScalarAdapters)
        else -> break
      }
    }
    if (userId == null) {
      throw missingField(reader, "userId")
    }
    if (password == null) {
      throw missingField(reader, "password")
    }
    return app.conversation.graphql.SignUpResult(userId=userId, password=password)
  }
}
