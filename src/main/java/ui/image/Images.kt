package ui.image

import A0.d
import G0.q_2
import K1.d_2
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.h
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.branding.BrandingIcons
import branding.BrandingLogo
import branding.BrandingLogoVerticalBlackText

@Composable
fun CustomImage(
    imageVector: d_2,
    modifier: Modifier = Modifier,
    contentDescription: String = "",
) {
    // Remaining drawing options are left at their defaults
    d(
        imageVector,
        contentDescription,
        modifier,
    )
}

@Composable
fun q_2.VerticalTextLogo(modifier: Modifier = Modifier) {
    val logoImg = BrandingIcons.BrandingLogoVerticalBlackText

    CustomImage(
        imageVector = logoImg,
        modifier = modifier
            .h()
            .aspectRatio(logoImg.f() / logoImg.e()),
        contentDescription = "Logo"
    )
}

@Composable
fun q_2.WhiteVerticalTextLogo(modifier: Modifier = Modifier) {
    // This logo also takes its aspect ratio from its own f() and e().
    val logoImg = BrandingIcons.BrandingLogo

    CustomImage(
        imageVector = logoImg,
        modifier = modifier
            .h()
            .aspectRatio(logoImg.f() / logoImg.e()),
        contentDescription = "Logo"
    )
}
