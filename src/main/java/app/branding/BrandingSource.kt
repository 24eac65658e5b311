/*
 * Exposes the branding drawable resource as a BrandingContext extension function.
 */
package app.branding

import app.resources2.DrawableResources
import app.resources2.brandingDrawable
import org.jetbrains.compose.resources.DrawableResource

public inline fun BrandingContext.createBrandingSource(): DrawableResource = DrawableResources.brandingDrawable
