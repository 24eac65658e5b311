package deeplink

import org.koin.dsl.module
import routing.DeepLinkRouter

/** Registers the deep-link router (its mapper and validator come from app.di5). */
val deepLinkModule = module {
    single<DeepLinkRouter> { DeepLinkHandler(get(), get(), get(), get()) }
}
