/*
 * Describes the welcome screen background as one drawable made of five JPEG variants, HDPI through
 * XXXHDPI, and exposes it through a property on DrawableScope. A lazy holder builds the resource
 * on the first read of that property and returns the same instance on every later read.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package app.resources2

import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.DensityQualifier
import org.jetbrains.compose.resources.DrawableResource

/**
 * Kotlin's default lazy is synchronized, so concurrent first reads still run
 * createWelcomeBackground only once.
 */
private val welcomeBackgroundHolder: Lazy<DrawableResource> = lazy {
    createWelcomeBackground()
}

public val DrawableScope.welcomeBackground: DrawableResource
    get(): DrawableResource = welcomeBackgroundHolder.value

/**
 * Each ResourceItem pairs one density qualifier with one path so the library can choose among them
 * by density; offset and size are -1L here, whereas the string entries give a byte range inside a
 * shared file.
 */
private fun createWelcomeBackground(): DrawableResource {
    return DrawableResource("drawable:welcome_screen_background",
        setOf(ResourceItem(setOf(DensityQualifier.HDPI),
                "composeResources/group.sunfinance.app.resources/drawable-hdpi/welcome_screen_background.jpg",
                -1L, -1L),
            ResourceItem(setOf(DensityQualifier.MDPI),
                "composeResources/group.sunfinance.app.resources/drawable-mdpi/welcome_screen_background.jpg",
                -1L, -1L),
            ResourceItem(setOf(DensityQualifier.XHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xhdpi/welcome_screen_background.jpg",
                -1L, -1L),
            ResourceItem(setOf(DensityQualifier.XXHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xxhdpi/welcome_screen_background.jpg",
                -1L, -1L),
            ResourceItem(setOf(DensityQualifier.XXXHDPI),
                "composeResources/group.sunfinance.app.resources/drawable-xxxhdpi/welcome_screen_background.jpg",
                -1L, -1L)))
}
