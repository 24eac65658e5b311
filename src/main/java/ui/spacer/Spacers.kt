/*
 * Gives MediumSpacer and LargeSpacer vertical-spacer names and passes the modifier through
 * unchanged.
 */
package ui.spacer

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.common.LargeSpacer
import app.ui.common.MediumSpacer

@Composable
fun VerticalSpacerMedium(modifier: Modifier = Modifier) = MediumSpacer(modifier)

@Composable
fun VerticalSpacerLarge(modifier: Modifier = Modifier) = LargeSpacer(modifier)
