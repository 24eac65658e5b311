/*
 * Composable shortcut that returns the text of a string resource through Compose resources'
 * stringResource.
 */
package app.localization

import androidx.compose.runtime.Composable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

@Composable
fun localizedString(resource: StringResource): String = stringResource(resource)
