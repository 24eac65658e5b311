/*
 * Upload settings: one flag for whether uploads are allowed and the list of FileType values that
 * are allowed.
 */
package app.chat.model

data class FileUploadConfiguration(
    val allowFileUpload : Boolean,
    val allowFileTypes : List<FileType>
)
