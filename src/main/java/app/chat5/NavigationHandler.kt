package app.chat5

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.chat.gallery.GalleryDialogFragment
import app.chat.log.SdkLogger
import app.chat.model.GlobalNotification

/**
 * Maps each navigation event to an intent, dialog or fragment call. Event types without a branch
 * fall into else and are ignored.
 */
internal class NavigationHandler(private val receiver: ChatFragment) : (ChatViewModel.Navigation) -> Unit {
    override fun invoke(p0: ChatViewModel.Navigation) {
        when (p0) {
            is WebBrowser -> receiver.openUrl(p0.url)
            is VideoApp -> {
                val url = p0.url
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.setDataAndType(Uri.parse(url), "video/*")
                    receiver.startActivity(intent)
                } catch (e: Throwable) {
                    // No video player available, fall back to the browser
                    receiver.openUrl(url)
                    // The error is logged even when the browser fallback works, so missing video
                    // players still show up in logs.
                    SdkLogger.error(e)
                }
            }
            is Gallery -> {
                val imageUrl = p0.imageUrl
                val fragmentManager = receiver.childFragmentManager
                val dialog = GalleryDialogFragment()
                val bundle = Bundle()
                bundle.putString("EXTRA_IMAGE_URL", imageUrl)
                dialog.arguments = bundle
                if (!dialog.isAdded && !dialog.isStateSaved) {
                    dialog.show(fragmentManager, "GALLERY_DIALOG_FRAGMENT")
                }
            }
            is PhoneApp -> receiver.dialPhoneNumber(p0.phoneNumber)
            AppSettings -> {
                val activity = receiver.requireActivity()
                try {
                    // A package URI with this app's name makes the settings screen open on this
                    // app's own details page.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
            is FilePreviewApp -> {
                val contentUri = p0.contentUri
                val mimeType = p0.mimeType
                try {
                    val intent = Intent("android.intent.action.VIEW")
                    val uri = Uri.parse(contentUri.stringValue)
                    intent.setDataAndType(uri, mimeType)
                    // Without this grant the viewer app is not allowed to read the content URI.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    receiver.startActivity(intent)
                } catch (e: Throwable) {
                    // tryEmit does not suspend, so the error notification is dropped instead of
                    // waited on if it cannot be emitted right away.
                    receiver.viewModelLazy.value.globalNotificationNotifier
                        .notify(GlobalNotification.COULD_NOT_OPEN_FILE_ERROR)
                    SdkLogger.error(e)
                }
            }
            is AttachmentPicker -> {
                val rawMimeTypes = p0.rawMimeTypes
                try {
                    val intent = Intent("android.intent.action.OPEN_DOCUMENT")
                    intent.addCategory("android.intent.category.OPENABLE")
                    intent.type = "*/*"
                    intent.putExtra("android.intent.extra.MIME_TYPES", rawMimeTypes.toTypedArray())
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    // The result handler must check for 19284. StoragePermissionRequester uses
                    // 19283, so the two codes must stay different.
                    receiver.startActivityForResult(intent, 19284)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
            else -> {}
        }
    }
}
