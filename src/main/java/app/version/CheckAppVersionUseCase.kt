/*
 * Decides whether an app version check is due, fetches the version and publishes an update event
 * on the shared event bus when the version calls for one. The data store gates the check under one
 * fixed key. After a failed fetch or emit, that same key is marked with an error and the failure
 * is logged.
 */
package app.version

import app.event.EventBus
import app.logging.ExceptionLogHub
import datastore.AppDataStore
import app.update.AppUpdateEvent
import app.versionfetch.AppVersionFetcher
import co.touchlab.kermit.Logger
import kotlinx.coroutines.CancellationException
import kotlin.time.Duration.Companion.hours

class CheckAppVersionUseCase(
  private val appDataStore: AppDataStore,
  private val appVersionFetcher: AppVersionFetcher,
  private val eventBus: EventBus
) {
  suspend fun checkAppVersion() {
    val interval = 6.hours

    // The Boolean read under the key, with the six-hour interval, alone decides whether the fetch
    // runs. When it is false, the method returns without fetching or emitting.
    val isAppVersionCheckEnabled = appDataStore.getBoolean(
      APP_VERSION_CHECK_KEY,
      interval
    )

    Logger.d("App version check: $isAppVersionCheckEnabled", tag = TAG)

    if (!isAppVersionCheckEnabled) return

    // Errors from the fetch or from emitting are caught here, so this call throws to its caller
    // only when cancelled.
    runCatching {
      val appVersion = appVersionFetcher.fetch()
      Logger.d("App version fetched: $appVersion", tag = TAG)

      // The forced case is tested first, so a version with both flags set emits only the default
      // AppUpdateEvent and never the one built with false.
      if (appVersion.isForceUpdateRequired) {
        Logger.d("App version minimal outdated", tag = TAG)
        eventBus.events.emit(AppUpdateEvent())
      } else if (appVersion.isUpdateAvailable) {
        Logger.d("App version latest outdated", tag = TAG)
        eventBus.events.emit(AppUpdateEvent(false))
      }
    }.onFailure { e ->
      if (e is CancellationException) throw e
      // Reset the stored check so it runs again next time
      appDataStore.setError(APP_VERSION_CHECK_KEY)
      ExceptionLogHub.logError("Could not check app version: ${e.message}", e)
    }
  }

  companion object {
    private const val TAG = "CheckAppVersionUseCase"
    private const val APP_VERSION_CHECK_KEY = "group.sunfinance.APP_VERSION_CHECK"
  }
}
