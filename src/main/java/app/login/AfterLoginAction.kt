package app.login

/** What the app does right after a login (the client uploads its device info). */
interface AfterLoginAction {
    suspend fun uploadDeviceInfo()
}
