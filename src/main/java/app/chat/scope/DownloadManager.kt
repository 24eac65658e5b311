/*
 * Gets the system download manager; the cast throws if the service is unavailable.
 */
package app.chat.scope

import android.app.DownloadManager
import android.content.Context
import androidx.core.content.getSystemService

fun Context.systemDownloadManager(): DownloadManager =
    getSystemService<DownloadManager>() as DownloadManager
