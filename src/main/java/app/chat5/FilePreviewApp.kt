/*
 * Navigation event to open a content URI in an external viewer.
 */
package app.chat5

import app.chat.model.ContentUri

data class FilePreviewApp(val contentUri: ContentUri, val mimeType: String) : ChatViewModel.Navigation()
