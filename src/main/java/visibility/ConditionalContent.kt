package visibility

import androidx.compose.runtime.Composable

/** Shows [content] only while [visible]. */
@Composable
fun ConditionalContent(visible: Boolean, content: @Composable () -> Unit) {
    if (visible) content()
}
