/*
 * Calling the holder as a function suspends and returns the repository's widget configuration.
 */
package app.chat.usecase

import data.remote.apollo.WidgetConfigRepository

class WidgetConfigHolder(val widgetConfigRepository: WidgetConfigRepository) {
    suspend operator fun invoke() = widgetConfigRepository.getWidgetConfig()
}
