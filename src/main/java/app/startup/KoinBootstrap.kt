/*
 * Starts Koin on the platform's default context and returns the resulting application.
 */
package app.startup

import org.koin.core.KoinApplication
import org.koin.dsl.KoinAppDeclaration
import org.koin.mp.KoinPlatformTools

object KoinBootstrap {

    fun start(appDeclaration: KoinAppDeclaration): KoinApplication {
        return KoinPlatformTools.defaultContext().startKoin(appDeclaration)
    }

}
