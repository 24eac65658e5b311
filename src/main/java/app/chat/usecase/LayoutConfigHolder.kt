/*
 * Holds a LayoutConfigRepository in a read-only public property and adds no behavior.
 */
package app.chat.usecase

import data.remote.apollo.LayoutConfigRepository

class LayoutConfigHolder(val layoutConfigurationRepository: LayoutConfigRepository)
