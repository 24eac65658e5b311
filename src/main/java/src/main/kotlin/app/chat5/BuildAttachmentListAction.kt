package app.chat5

import app.chat.model.toMimeTypes

internal class BuildAttachmentListAction(private val fragment: ChatFragment) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModelLazy.value
        vm.updateLastActiveTime()
        val mimeTypes = ArrayList<String>()
        // Each allowed type adds its main MIME type, then its others; duplicates across types are
        // kept.
        for (fileType in vm.config.chat.attachments.allowedTypes) {
            val group = fileType.toMimeTypes()
            mimeTypes.addAll((listOf(group.main) + group.others).map { it.value })
        }
        vm.events.trySend(AttachmentPicker(mimeTypes))
    }
}
