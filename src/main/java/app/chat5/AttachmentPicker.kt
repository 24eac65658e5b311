/*
 * Navigation event carrying the MIME types the document picker should offer.
 */
package app.chat5

data class AttachmentPicker(val rawMimeTypes: ArrayList<String>) : ChatViewModel.Navigation()
