/*
 * Gives the text helpers the names callers use; each call passes its arguments straight through.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import org.jetbrains.compose.resources.StringResource

// Names callers use for the text helpers.
@Composable
fun annotatedStringResource(resource: StringResource, vararg formatArgs: Any): AnnotatedString =
    stringWithBoldedPlaceholder(resource, *formatArgs)

/**
 * The spread operator passes each format argument on separately rather than as one array.
 */
@Composable
fun styledStringResource(resource: StringResource, style: SpanStyle, vararg formatArgs: Any): AnnotatedString =
    stringWithStylizedPart(resource, style, *formatArgs)

fun formatAmount(number: Double): String = formatWholeNumber(number)
