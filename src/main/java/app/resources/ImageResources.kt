/*
 * Declares common drawable resources, each one created lazily on first access from a single
 * resource item with an empty qualifier set and a file path. Of the three, only the no-wifi
 * drawable is exposed, through an extension property on CommonDrawableScope.
 */
@file:OptIn(InternalResourceApi::class)

package app.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

private val noImage by lazy { DrawableResource(
  "drawable:no_image",
  setOf(
    ResourceItem(setOf(), "composeResources/group.sunfinance.resources.common/drawable/no_image.jpg", -1, -1),
  )
) }

private val noWifiDrawable by lazy { DrawableResource(
  "drawable:no_wifi",
  setOf(
    ResourceItem(setOf(), "composeResources/group.sunfinance.resources.common/drawable/no_wifi.xml", -1, -1),
  )
) }

/**
 * Every access returns the same lazily created instance.
 */
val CommonDrawableScope.noWifi: DrawableResource
  get() = noWifiDrawable

private val sliderIcon by lazy { DrawableResource(
  "drawable:slider_icon",
  setOf(
    ResourceItem(setOf(), "composeResources/group.sunfinance.resources.common/drawable/slider_icon.xml", -1, -1),
  )
) }
