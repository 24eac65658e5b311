/*
 * Keeps the last stored configuration in memory. Reads take the lock.
 */
package local

import app.chat.model.Configuration
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

/** The configuration SdkFacade.setConfiguration last stored; in memory only. */
class ConfigurationDataSource {
    val lock = ReentrantLock()
    /**
     * Stays null until setConfiguration is first called.
     */
    private var configuration: Configuration? = null

    fun getConfiguration(): Configuration? = lock.withLock { configuration }

    fun setConfiguration(configuration: Configuration) {
        this.configuration = configuration
    }
}
