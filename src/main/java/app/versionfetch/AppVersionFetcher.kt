package app.versionfetch

import app.settings.AppVersionInfo
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get

/** Reads {latestVersion, minimumSupportedVersion} from GET app/version through the app's HTTP client. */
class AppVersionFetcher(private val httpClient: HttpClient) {
    suspend fun fetch(): AppVersionInfo = httpClient.get("app/version").body()
}
