package defaults

import androidx.compose.material3.SnackbarHostState
import snackbar.SnackbarManager

/** Shows snackbars through one app-wide host state. */
object DefaultSnackbarManager : SnackbarManager {
    val hostState = SnackbarHostState()

    override suspend fun showSnackbar(message: String) {
        hostState.showSnackbar(message)
    }
}
