package ai.priledex.ui.view

import app.chat.log.SdkFacade
import app.chat.theme.ColorsProvider
import app.chat.theme.StringsProvider
import app.image.PriledexSdkImageLoader

/**
 * What the chat views take from the SDK container; each read needs SdkFacade.initialize first.
 */
internal object UiPlugins {
    fun get() = this
    fun colorsProvider(): ColorsProvider? = SdkFacade.dependencies.colorsProvider.value
    fun stringsProvider(): StringsProvider? = SdkFacade.dependencies.stringsProvider.value
    fun priledexSdkImageLoader(): PriledexSdkImageLoader? = SdkFacade.dependencies.priledexSdkImageLoader.value
}
