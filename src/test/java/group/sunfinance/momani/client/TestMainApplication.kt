package group.sunfinance.momani.client

import java.lang.reflect.Method
import org.koin.core.context.stopKoin
import org.robolectric.TestLifecycleApplication
import stub.push.PushStandIn
import ui.startComposeResources

/**
 * Robolectric runs this in place of the manifest's MainApplication (it picks up the Test-prefixed name). First it
 * does what a device does before Application.onCreate and Robolectric does not: the manifest's Compose resources
 * provider, and Firebase from the push stand-in's plain options (a device's FirebaseInitProvider reads them from
 * the google-services configuration this build lacks). Koin is process-wide, so it ends with each test.
 */
class TestMainApplication : MainApplication(), TestLifecycleApplication {
    override fun onCreate() {
        startComposeResources()
        PushStandIn.start(this)
        super.onCreate()
    }

    override fun beforeTest(method: Method) {}
    override fun prepareTest(test: Any) {}
    override fun afterTest(method: Method) { stopKoin() }
}
