package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.Dimens

// The app's gaps between items (square, so they serve rows and columns alike).
@Composable
fun TinySpacer(modifier: Modifier = Modifier) = Spacer(modifier.size(Dimens.tiny))

@Composable
fun SmallSpacer(modifier: Modifier = Modifier) = Spacer(modifier.size(Dimens.small))

@Composable
fun MediumSpacer(modifier: Modifier = Modifier) = Spacer(modifier.size(Dimens.base))

@Composable
fun LargeSpacer(modifier: Modifier = Modifier) = Spacer(modifier.size(Dimens.large))
