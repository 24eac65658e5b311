package snackbar

/** Shows short messages at the bottom of the screen. */
interface SnackbarManager {
    suspend fun showSnackbar(message: String)
}
