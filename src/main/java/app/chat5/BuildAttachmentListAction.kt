/*
 * Collects the MIME types of every allowed upload file type and sends them to the view model's
 * events as an AttachmentPicker request.
 */
package app.chat5

import app.chat.model.toMimeTypeInfo

internal class BuildAttachmentListAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModelLazy.value
        vm.updateLastActiveTime()
        val mimeTypes = ArrayList<String>()
        for (fileType in vm.getFileUploadConfigurationUseCase.fileUploadConfigurationRepository.fileSettings.allowFileTypes) {
            val group = fileType.toMimeTypeInfo()
            // Each type's main MIME type comes before its other types, and duplicates across types
            // are not removed.
            mimeTypes.addAll((listOf(group.mimeType) + group.otherMimeTypes).map { it.value })
        }
        vm.events.trySend(AttachmentPicker(mimeTypes))
    }
}
