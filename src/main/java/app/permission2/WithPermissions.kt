/*
 * Shows Compose content only after the requested runtime permissions are granted, using
 * Accompanist permission states. The requested types are split into background location and all
 * other permissions. The other permissions are requested first, then the background one, and each
 * stage returns early with its own request screen until it is granted. Each request screen asks
 * once when it appears. Its button asks again while the system still allows a rationale, and
 * otherwise opens the app's settings page.
 */
package app.permission2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.movableContentOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.permission.PermissionType
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.MultiplePermissionsState
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale

@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun WithPermissions(
    permissions: List<PermissionType>,
    modifier: Modifier = Modifier,
    onGranted: () -> Unit = {},
    content: @Composable () -> Unit
) {
    // Remembered without keys, so the same movable content instance is kept across recompositions
    // of this function.
    val contentLambda = remember { movableContentOf { content() } }
    // Lets the effects below call the latest onGranted without being restarted when the caller
    // passes a new lambda.
    val onGrantedState by rememberUpdatedState(onGranted)

    // Background location has to be requested separately, after the other permissions
    val backgroundPermissions = permissions
        .filter { it == PermissionType.LOCATION_BACKGROUND }
        .flatMap { it.permissions }
        .distinct()
    // flatMap expands each type into its permission strings, and distinct drops a string named by
    // more than one type, so each is requested once.
    val otherPermissions = permissions
        .filter { it != PermissionType.LOCATION_BACKGROUND }
        .flatMap { it.permissions }
        .distinct()

    // Skipped when LOCATION_BACKGROUND is the only type, so that case goes straight to the
    // background stage.
    if (otherPermissions.isNotEmpty()) {
        val resultPermissions = rememberMultiplePermissionsState(otherPermissions)
        // Keyed on the granted flag, so it reruns each time the flag flips. With [X,
        // LOCATION_BACKGROUND], onGranted fires here once X is granted, before background location
        // is granted.
        LaunchedEffect(resultPermissions.allPermissionsGranted) {
            if (resultPermissions.allPermissionsGranted) {
                onGrantedState()
            }
        }
        if (!resultPermissions.allPermissionsGranted) {
            PermissionRequestUI(
                permissionResult = resultPermissions,
                modifier = modifier
            )
            // The early return keeps the background stage and the content out of composition until
            // every non-background permission is granted.
            return
        }
    }

    if (backgroundPermissions.isNotEmpty()) {
        // Only the first background permission string is requested and tracked.
        val result = rememberPermissionState(backgroundPermissions.first())
        if (!result.status.isGranted) {
            BackgroundPermissionRequestUI(
                permissionResult = result,
                modifier = modifier
            )
            return
        }
    }

    // Reached only after both stages pass. The Unit key runs it once when this point first enters
    // composition. It fires onGranted only when there were no non-background permissions, because
    // the effect at 61 covers the other case.
    LaunchedEffect(Unit) {
        if (otherPermissions.isEmpty()) {
            onGrantedState()
        }
    }

    contentLambda()
}

/**
 * Stays on screen until the caller's permission state reports the permission as granted, because
 * WithPermissions keeps composing this screen until then.
 */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun BackgroundPermissionRequestUI(
    permissionResult: PermissionState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    // Starts false, so until the effect below runs, the button opens app settings instead of
    // asking again.
    var isBackgroundRationaleShown by remember { mutableStateOf(false) }
    // Ask once when the UI is first shown
    LaunchedEffect(Unit) {
        permissionResult.launchPermissionRequest()
    }
    // shouldShowRationale is false both before the first request and after a permanent denial.
    // Mirroring it here makes the button ask again only while the system will still show the
    // dialog.
    LaunchedEffect(permissionResult.status.shouldShowRationale) {
        isBackgroundRationaleShown = permissionResult.status.shouldShowRationale
    }

    Surface(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = if (isBackgroundRationaleShown) "Background location permission is needed for tracking your location when the app is not in use. Please grant the permission." else "Please grant background location permission to continue.",
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            Button(
                onClick = {
                    if (isBackgroundRationaleShown) {
                        permissionResult.launchPermissionRequest()
                    } else {
                        // When no rationale is due, a new request may show no dialog, so the user
                        // is sent to the settings page instead.
                        openAppSettings(context)
                    }
                }
            ) {
                Text(
                    text = "Grant Permission",
                )
            }
        }
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun PermissionRequestUI(
    permissionResult: MultiplePermissionsState,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    var isPermissionRationaleShown by remember { mutableStateOf(false) }
    // Ask once when the UI is first shown
    LaunchedEffect(Unit) {
        permissionResult.launchMultiplePermissionRequest()
    }
    // The key is the aggregate flag, but the value is recomputed per permission. It is true when
    // any one permission should show a rationale.
    LaunchedEffect(permissionResult.shouldShowRationale) {
        isPermissionRationaleShown = permissionResult.permissions.any {
            it.status.shouldShowRationale
        }
    }

    Surface(modifier = modifier) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Text(
                text = if (isPermissionRationaleShown) "These permissions are needed for the app to function properly. Please grant the permissions." else "Please grant the required permissions to continue.",
                modifier = Modifier.padding(16.dp),
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyLarge
            )

            Button(
                onClick = {
                    if (isPermissionRationaleShown) {
                        permissionResult.launchMultiplePermissionRequest()
                    } else {
                        // Same fallback as the background screen: settings are opened when no
                        // permission in the set calls for a rationale.
                        openAppSettings(context)
                    }
                }
            ) {
                Text(
                    text = "Grant Permissions",
                )
            }
        }
    }
}

// Function to open app settings
fun openAppSettings(context: Context) {
    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
        // The package URI points the details screen at this app rather than at the general app
        // list.
        data = Uri.fromParts("package", context.packageName, null)
    }
    context.startActivity(intent)
}
