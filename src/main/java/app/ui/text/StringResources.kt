/*
 * Produces a formatted string resource as an AnnotatedString with each format argument's text
 * styled, bold by default or with a given SpanStyle. Both public functions format first, then pass
 * the result through applySpan once per argument, and each pass keeps the styles added before it.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

// Applies the style to the first occurrence of the argument in the string, if it occurs.
private fun applySpan(
    style: SpanStyle,
    styledString: AnnotatedString,
    arg: String,
): AnnotatedString {
    val resultString = buildAnnotatedString {
        val source = styledString.text
        // For the text "Sent to Ann" and the arg "Ann", start is 8 and end is 11; if the arg is
        // absent, start is -1 and no style is added.
        val start = source.indexOf(arg)
        val end = start + arg.length
        append(styledString)
        if (start >= 0) addStyle(style = style, start = start, end = end)
    }
    return resultString
}

@Composable
fun stringWithBoldedPlaceholder(
    resource: StringResource,
    vararg formatArgs: Any,
): AnnotatedString {
    val string = stringResource(resource, *formatArgs)
    var styledString: AnnotatedString = buildAnnotatedString {
        append(string)
    }
    // Each argument is matched by its toString() text anywhere in the formatted string, not by the
    // position of its placeholder.
    for (arg in formatArgs) {
        styledString = applySpan(SpanStyle(fontWeight = FontWeight.Bold), styledString, arg.toString())
    }
    return styledString
}

@Composable
fun stringWithStylizedPart(
    resource: StringResource,
    style: SpanStyle,
    vararg formatArgs: Any,
): AnnotatedString {
    val string = stringResource(resource, *formatArgs)
    var styledString: AnnotatedString = buildAnnotatedString { append(string) }
    for (arg in formatArgs) {
        styledString = applySpan(style, styledString, arg.toString())
    }
    return styledString
}
