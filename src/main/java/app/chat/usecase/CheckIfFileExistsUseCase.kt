package app.chat.usecase

import app.chat.model.ContentUri
import app.chat.referral.FileHelper

/** Whether a downloaded file is still there (its content URI still resolves). */
class CheckIfFileExistsUseCase(private val fileHelper: FileHelper) {
    operator fun invoke(contentUri: ContentUri): Boolean = runCatching { fileHelper.getFileInfo(contentUri) != null }.getOrDefault(false)
}
