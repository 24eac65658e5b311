/*
 * Holds a StringsConfigRepository in a read-only public property and adds no behavior.
 */
package app.chat.usecase

import data.remote.apollo.StringsConfigRepository

class StringsConfigHolder(val stringsConfigurationRepository: StringsConfigRepository)
