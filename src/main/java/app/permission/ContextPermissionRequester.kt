/*
 * Implements PermissionRequester on top of a Context: the check reports the current notification
 * permission state straight to its callback, while the request only writes a log message and
 * leaves the callback uncalled.
 */
package app.permission

import android.content.Context
import logging.getLogger
import notifications.hasNotificationPermission

/**
 * [PermissionRequester], проверяющий разрешение через [Context].
 *
 * [requestNotificationPermission] здесь является заглушкой — разрешение нужно
 * запрашивать в Activity.
 */
class ContextPermissionRequester(
    private val context: Context,
) : PermissionRequester {

    override fun checkNotificationPermission(onPermissionResult: (isGranted: Boolean) -> Unit) {
        // The callback runs synchronously, before this method returns, with the result of
        // hasNotificationPermission.
        onPermissionResult.invoke(
            hasNotificationPermission(context)
        )
    }

    /**
     * onPermissionResult is not invoked here, so a caller gets no result from this method.
     */
    override fun requestNotificationPermission(onPermissionResult: (isGranted: Boolean) -> Unit) {
        getLogger().log(
            "In Android this function is just a mock. You need to ask permission in Activity using like below: \nval permissionUtil by permissionUtil()\npermissionUtil.askNotificationPermission() \n"
        )
    }
}
