/*
 * Wraps a single fileId string as an immutable data class with value equality.
 */
package app.files

data class SendFileRestResponse(
    val fileId: String
)
