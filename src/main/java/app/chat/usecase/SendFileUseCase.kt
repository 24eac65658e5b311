/*
 * Uploads a local file as a chat message with its MIME type and title, under the current session.
 */
package app.chat.usecase

import app.chat.file.getMimeType
import app.chat.model.MimeType
import app.chat.referral.FileHelper
import data.remote.apollo.ConversationRepository
import java.io.File
import session.SessionDataProvider

class SendFileUseCase(
    private val conversationRepository: ConversationRepository,
    private val sessionDataProvider: SessionDataProvider,
    private val fileHelper: FileHelper
) {
    suspend fun uploadFile(file: File, title: String) = run {
        // The MIME type is chosen from the file name alone, not from the file's contents.
        val mimeType = MimeType.getMimeType(file.getName())
        val session = sessionDataProvider.loadSession()
        // The session id, instance id and user id all come from the one session load above.
        conversationRepository.uploadFileMessage(session.sessionId, session.instanceId, file, mimeType, title, session.userId)
    }
}
