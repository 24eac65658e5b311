/*
 * Maps each navigation event from the view model to an Android action on the chat fragment,
 * ranging from URLs and the dialer to settings, file viewers and the document picker. Failures of
 * intents started here are logged. The file case also notifies the user, and the video case falls
 * back to the browser. Navigation types that match no branch do nothing.
 */
package app.chat5

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import app.chat.gallery.GalleryDialogFragment
import app.chat.log.SdkLogger
import app.chat.model.GlobalNotification

internal class NavigationHandler(private val fragment: ChatFragment) : (ChatViewModel.Navigation) -> Unit {
    override fun invoke(navigation: ChatViewModel.Navigation) {
        when (navigation) {
            is WebBrowser -> fragment.openUrl(navigation.url)
            is VideoApp -> {
                val url = navigation.url
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.setDataAndType(Uri.parse(url), "video/*")
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                    // No video player available, fall back to the browser
                    fragment.openUrl(url)
                    SdkLogger.error(e)
                }
            }
            is Gallery -> {
                val imageUrl = navigation.imageUrl
                val fragmentManager = fragment.childFragmentManager
                val dialog = GalleryDialogFragment()
                val bundle = Bundle()
                bundle.putString("EXTRA_IMAGE_URL", imageUrl)
                dialog.arguments = bundle
                // Showing the dialog after the host's state is saved would throw
                // IllegalStateException, so it is skipped in that case.
                if (!dialog.isAdded && !dialog.isStateSaved) {
                    dialog.show(fragmentManager, "GALLERY_DIALOG_FRAGMENT")
                }
            }
            is PhoneApp -> fragment.dialPhoneNumber(navigation.phoneNumber)
            AppSettings -> {
                val activity = fragment.requireActivity()
                try {
                    // A package-scheme URI built from this app's package name opens the app's own
                    // details screen in system settings.
                    val uri = Uri.fromParts("package", activity.packageName, null)
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = uri
                    activity.startActivity(intent)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
            is FilePreviewApp -> {
                val contentUri = navigation.contentUri
                val mimeType = navigation.mimeType
                try {
                    val intent = Intent(Intent.ACTION_VIEW)
                    val uri = Uri.parse(contentUri.stringValue)
                    intent.setDataAndType(uri, mimeType)
                    // Without this grant the receiving app may be unable to read the content URI.
                    // Assigning flags replaces any flags set before.
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                    fragment.startActivity(intent)
                } catch (e: Throwable) {
                    // A failed start, such as no app for this MIME type, is reported to the user
                    // as well as logged.
                    fragment.viewModelLazy.value.globalNotificationNotifier
                        .notify(GlobalNotification.COULD_NOT_OPEN_FILE_ERROR)
                    SdkLogger.error(e)
                }
            }
            is AttachmentPicker -> {
                val rawMimeTypes = navigation.rawMimeTypes
                try {
                    val intent = Intent(Intent.ACTION_OPEN_DOCUMENT)
                    intent.addCategory(Intent.CATEGORY_OPENABLE)
                    // The wildcard type, combined with EXTRA_MIME_TYPES below, lets the picker
                    // offer several MIME types at once instead of one.
                    intent.type = "*/*"
                    intent.putExtra(Intent.EXTRA_MIME_TYPES, rawMimeTypes.toTypedArray())
                    intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                    // The chosen document comes back to the fragment's onActivityResult with
                    // request code 19284.
                    fragment.startActivityForResult(intent, 19284)
                } catch (e: Throwable) {
                    SdkLogger.error(e)
                }
            }
            else -> {}
        }
    }
}
