/*
 * Lets ui.theme code refer to app.theme.Dimens by the name Dimens.
 */
package ui.theme

typealias Dimens = app.theme.Dimens
