package app.version

import app.versionfetch.AppVersionFetcher

/** The app-version API: the fetcher that reads GET app/version. */
typealias AppVersionApi = AppVersionFetcher

/** Holds the app-version API for the version checks (AgentModules registers it). */
class AppVersionChecker(val appVersionApi: AppVersionApi)
