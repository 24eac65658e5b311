package app.resources2

import tb.C_2
import tb.h_2

/**
 * Each holder builds its value on first read and returns that same instance afterwards.
 */
private val nunitoBlackHolder: Lazy<h_2> = lazy {
    createNunitoBlack()
}

private val nunitoBoldHolder: Lazy<h_2> = lazy {
    createNunitoBold()
}

private val nunitoItalicHolder: Lazy<h_2> = lazy {
    createNunitoItalic()
}

private val nunitoRegularHolder: Lazy<h_2> = lazy {
    createNunitoRegular()
}

/**
 * Getters ignore the FontScope receiver; it only limits where these names resolve.
 */
public val FontScope.Nunito_Black: h_2
    get(): h_2 = nunitoBlackHolder.value

public val FontScope.Nunito_Bold: h_2
    get(): h_2 = nunitoBoldHolder.value

public val FontScope.Nunito_Italic: h_2
    get(): h_2 = nunitoItalicHolder.value

public val FontScope.Nunito_Regular: h_2
    get(): h_2 = nunitoRegularHolder.value

/**
 * A single entry with an empty qualifier set, so one file serves every configuration.
 */
private fun createNunitoBlack(): h_2 {
    return h_2("font:Nunito_Black",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Black.ttf", -1L, -1L)))
}

private fun createNunitoBold(): h_2 {
    return h_2("font:Nunito_Bold",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Bold.ttf", -1L, -1L)))
}

private fun createNunitoItalic(): h_2 {
    return h_2("font:Nunito_Italic",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Italic.ttf", -1L, -1L)))
}

private fun createNunitoRegular(): h_2 {
    return h_2("font:Nunito_Regular",
        setOf(C_2(emptySet(),
            "composeResources/group.sunfinance.app.resources/font/Nunito-Regular.ttf", -1L, -1L)))
}
