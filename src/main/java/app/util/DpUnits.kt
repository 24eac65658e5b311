package app.util

import app.theme.Dimens

/** The contact screen's spacing names, from the app's one set of dimensions. */
object DpUnits {
    val contentPadding = Dimens.base
    val itemSpacing = Dimens.itemSpacing
}
