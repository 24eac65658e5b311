/*
 * Holds a file's id, url, type and optional dimensions; toString labels it OnFile.
 */
package app.message.content

import app.graphql.type.FileType

data class FileContent(
    val fileId: String,
    val url: String,
    val fileType: FileType,
    val dimensions: Dimensions?
) {
    override fun toString(): String =
        "OnFile(fileId=$fileId, url=$url, fileType=$fileType, dimensions=$dimensions)"
}
