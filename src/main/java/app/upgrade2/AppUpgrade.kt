/*
 * Serializable Upgrade carrying a force flag, encoded under a fixed serial name.
 */
package app.upgrade2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("group.sunfinance.core.ui.upgrade.navigation.AppUpgrade")
data class AppUpgrade(
    val force: Boolean,
) : Upgrade
