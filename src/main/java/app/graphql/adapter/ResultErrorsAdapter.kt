/*
 * Converts the sign-in payload to SignInPayload and back. The payload has an optional "result"
 * object, handled by SignInResultAdapter, and an optional "errors" array whose elements
 * ErrorMessageType handles.
 */
package app.graphql.adapter

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj
import app.conversation.graphql.SignInPayload
import app.graphql.error.ErrorMessageType

object ResultErrorsAdapter : Adapter<SignInPayload> {

  val RESPONSE_NAMES: List<String> = listOf("result", "errors")

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SignInPayload): Unit {
    writer.name("result")
    SignInResultAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.result)
    writer.name("errors")
    ErrorMessageType.list().nullable().toJson(writer, customScalarAdapters, value.errors)
  }

  /**
   * Neither key is required. A missing or null value leaves that field null, so an object with
   * both keys absent still decodes to SignInPayload(null, null), built positionally as result then
   * errors.
   */
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SignInPayload {
    var result: app.conversation.graphql.SignInResult? = null
    var errors: List<ErrorMessageType>? = null
    while (true) {
      when (reader.selectName(RESPONSE_NAMES)) {
        // obj() sits inside nullable(), so a JSON null is handled without ever entering the result
        // object.
        0 -> result = SignInResultAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
        1 -> errors = ErrorMessageType.list().nullable().fromJson(reader, customScalarAdapters)
        else -> return SignInPayload(result, errors)
      }
    }
  }
}
