/*
 * Makes app.ui.icons.AppIcons available under the name icons.AppIcons.
 */
package icons

typealias AppIcons = app.ui.icons.AppIcons
