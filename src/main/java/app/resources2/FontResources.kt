/*
 * Declares four Nunito font files, Black, Bold, Italic and Regular, as font resources exposed
 * through properties on FontScope. Each property reads its own lazy holder, which calls the
 * matching create function on first access and then keeps returning that one instance.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources2

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.FontResource

/**
 * The holders are independent, so reading one font property builds only that font's resource,
 * once, even under concurrent first access.
 */
private val nunitoBlackHolder: Lazy<FontResource> = lazy {
    createNunitoBlack()
}

private val nunitoBoldHolder: Lazy<FontResource> = lazy {
    createNunitoBold()
}

private val nunitoItalicHolder: Lazy<FontResource> = lazy {
    createNunitoItalic()
}

private val nunitoRegularHolder: Lazy<FontResource> = lazy {
    createNunitoRegular()
}

public val FontScope.Nunito_Black: FontResource
    get(): FontResource = nunitoBlackHolder.value

public val FontScope.Nunito_Bold: FontResource
    get(): FontResource = nunitoBoldHolder.value

public val FontScope.Nunito_Italic: FontResource
    get(): FontResource = nunitoItalicHolder.value

public val FontScope.Nunito_Regular: FontResource
    get(): FontResource = nunitoRegularHolder.value

/**
 * There is a single ResourceItem with an empty qualifier set, so this key always resolves to the
 * same .ttf path, with -1L for offset and size rather than a byte range.
 */
private fun createNunitoBlack(): FontResource {
    return FontResource("font:Nunito_Black",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Black.ttf", -1L, -1L)))
}

private fun createNunitoBold(): FontResource {
    return FontResource("font:Nunito_Bold",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Bold.ttf", -1L, -1L)))
}

private fun createNunitoItalic(): FontResource {
    return FontResource("font:Nunito_Italic",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Italic.ttf", -1L, -1L)))
}

private fun createNunitoRegular(): FontResource {
    return FontResource("font:Nunito_Regular",
        setOf(ResourceItem(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Regular.ttf", -1L, -1L)))
}
