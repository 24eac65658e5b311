/*
 * Draws branding vector images in Compose, filling the width of a column with height set by each
 * image's own proportions. Each logo function picks an image, sizes it and hands it to
 * CustomImage, which passes it to Image.
 */
package ui.image

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.branding.BrandingIcons
import app.branding.BrandingLogoVerticalBlackText
import app.branding.brandingLogo

/**
 * A thin wrapper over Image; callers that omit contentDescription get the parameter's default
 * string.
 */
@Composable
fun CustomImage(
    imageVector: ImageVector,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
) {
    // Remaining drawing options are left at their defaults
    Image(
        imageVector,
        contentDescription,
        modifier,
    )
}

@Composable
fun ColumnScope.VerticalTextLogo(modifier: Modifier = Modifier) {
    // Dividing the two default Dp sizes gives a plain Float ratio: a 200 by 100 image gives 2f, so
    // at 300 wide it is drawn 150 tall.
    val logoImg = BrandingIcons.BrandingLogoVerticalBlackText

    CustomImage(
        imageVector = logoImg,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(logoImg.defaultWidth / logoImg.defaultHeight),
        contentDescription = "Logo"
    )
}

@Composable
fun ColumnScope.WhiteVerticalTextLogo(modifier: Modifier = Modifier) {
    // This logo also takes its aspect ratio from its own default width and height.
    val logoImg = BrandingIcons.brandingLogo

    CustomImage(
        imageVector = logoImg,
        modifier = modifier
            .fillMaxWidth()
            .aspectRatio(logoImg.defaultWidth / logoImg.defaultHeight),
        contentDescription = "Logo"
    )
}

/**
 * AppLogo draws the same logo as VerticalTextLogo and forwards the modifier unchanged.
 */
@Composable
fun ColumnScope.AppLogo(modifier: Modifier = Modifier) = VerticalTextLogo(modifier)
