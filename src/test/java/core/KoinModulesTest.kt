/*
 * Starts Koin with appModules() and resolves every registered definition once. The test fails with
 * a list of every definition that throws.
 */
package core

import stub.push.PushStandIn
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import di.appModules
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.core.parameter.parametersOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Koin starts with di.appModules() and every definition in it resolves. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
@OptIn(KoinInternalApi::class)
class KoinModulesTest {
    @After
    fun tearDown() { stopKoin() }

    @Test
    fun everyDefinitionResolves() {
        PushStandIn.start(ApplicationProvider.getApplicationContext()) // Firebase, for the Crashlytics logger
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            modules(appModules())
        }.koin
        // instanceRegistry is internal Koin API, hence the opt-in. distinct removes definitions
        // registered under more than one key.
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.isNotEmpty())
        // The view models take their navigation callback as a parameter.
        val failed = definitions.mapNotNull { d ->
            runCatching { koin.get<Any>(d.primaryType, d.qualifier) { parametersOf({ _: Any -> }) } }.exceptionOrNull()?.let { "$d: $it <- ${it.cause}" }
        }
        assertTrue(failed.joinToString("\n"), failed.isEmpty())
    }
}
