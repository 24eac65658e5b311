/*
 * Wraps the sign-up response. The "signup" key holds either a credentials object decoded by
 * CredentialsAdapter or null, giving SignupData.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.conversation.graphql.SignupData

object SignupAdapter : Adapter<SignupData> {

  val RESPONSE_NAMES: List<String> = listOf("signup")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignupData) {
    writer.name("signup")
    CredentialsAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.signup)
  }

  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignupData {
    var signup: app.conversation.graphql.SignUpResult? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // Because of nullable(), a JSON null or a missing "signup" key both give SignupData with a
        // null signup. A present object lacking userId or password still throws inside
        // CredentialsAdapter.
        0 -> signup = CredentialsAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        else -> return SignupData(signup)
      }
    }
  }
}
