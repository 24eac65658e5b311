/*
 * Responds to a file's download tap by running vm.openFile for its id in a launchWithProgress
 * coroutine, after updating the last active time.
 */
package app.chat5

import chat.message.GenericFile
import app.ui3.launchWithProgress

internal class OnItemDownloadClick(private val fragment: ChatFragment) : (GenericFile) -> Unit {
    override fun invoke(file: GenericFile) {
        val vm = fragment.viewModelLazy.value
        val fileId = file.fileId
        vm.updateLastActiveTime()
        vm.launchWithProgress { vm.openFile(fileId) }
    }
}
