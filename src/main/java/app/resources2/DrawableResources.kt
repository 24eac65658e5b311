package app.resources2

import tb.C_2
import tb.f_2
import tb.g_2

/**
 * Built on first read; the default lazy mode is synchronized, so concurrent readers share one
 * instance.
 */
private val welcomeBackgroundHolder: Lazy<g_2> = lazy {
    createWelcomeBackground()
}

public val DrawableScope.welcomeBackground: g_2
    get(): g_2 = welcomeBackgroundHolder.value

private fun createWelcomeBackground(): g_2 {
    // One entry per density qualifier, each naming the same file name under its own density
    // folder.
    return g_2("drawable:welcome_screen_background",
        setOf(C_2(setOf(f_2.HDPI),
                "composeResources/group.sunfinance.app.resources/drawable-hdpi/welcome_screen_background.jpg",
                -1L, -1L),
            C_2(setOf(f_2.MDPI),
                "composeResources/group.sunfinance.app.resources/drawable-mdpi/welcome_screen_background.jpg",
                -1L, -1L),
            C_2(setOf(f_2.XHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xhdpi/welcome_screen_background.jpg",
                -1L, -1L),
            C_2(setOf(f_2.XXHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xxhdpi/welcome_screen_background.jpg",
                -1L, -1L),
            C_2(setOf(f_2.XXXHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xxxhdpi/welcome_screen_background.jpg",
                -1L, -1L)))
}
