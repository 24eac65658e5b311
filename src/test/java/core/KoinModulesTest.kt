package core

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.event.EventBus
import app.state2.StateStore
import di.appModules
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.stopKoin
import org.koin.dsl.module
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
        val koin = startKoin {
            androidContext(ApplicationProvider.getApplicationContext<Application>())
            // AgentModules (not compiled yet) registers the EventBus; this stands in for it.
            modules(appModules() + module { single<EventBus> { object : EventBus { val store = StateStore(); override fun store() = store } } })
        }.koin
        val definitions = koin.instanceRegistry.instances.values.map { it.beanDefinition }.distinct()
        assertTrue(definitions.isNotEmpty())
        definitions.forEach { koin.get<Any>(it.primaryType, it.qualifier) }
    }
}
