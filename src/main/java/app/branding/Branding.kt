package app.branding

import org.jetbrains.compose.resources.DrawableResource

// The receiver the brand's logos and images hang on, and the holders callers reach them by.
interface BrandingContext

object BrandingIcons : BrandingContext

object BrandingImages : BrandingContext

val BrandingContext.welcomeBackground: DrawableResource get() = createBrandingSource()
