package app.chat.ui

import ai.priledex.R
import android.app.Activity
import android.app.AlertDialog

/** The dialog that offers the app's settings when storage permission was refused for good. */
class PermissionDialogFactory {
    fun create(activity: Activity, onConfirm: () -> Unit): AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.priledex_storage_permission_title)
        .setMessage(R.string.priledex_storage_permission_message)
        .setPositiveButton(R.string.priledex_storage_permission_positive) { _, _ -> onConfirm() }
        .setNegativeButton(R.string.priledex_storage_permission_negative, null)
        .create()
}
