/*
 * Draws a top-bar overflow icon button that opens a dropdown. The open state is held locally, and
 * the content receives a callback that closes the menu.
 */
package app.screen

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue

/** A top-bar overflow button whose menu shows [content]; content closes the menu with onDismiss. */
@Composable
fun topBarMenu(content: @Composable ColumnScope.(onDismiss: () -> Unit) -> Unit) {
    // Starts closed and keeps its value across recompositions.
    var expanded by remember { mutableStateOf(false) }
    Box {
        IconButton(onClick = { expanded = true }) { Icon(Icons.Filled.MoreVert, contentDescription = "More") }
        // The lambda passed to content sets expanded to false, so menu items can close the menu
        // after acting.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) { content { expanded = false } }
    }
}
