/*
 * Gives app.theme.Dimens two local names and exposes its horizontal padding.
 */
package theme

typealias Dimens = app.theme.Dimens
typealias Spacing = app.theme.Dimens

val screenHorizontalPadding = Dimens.horizontalPadding
