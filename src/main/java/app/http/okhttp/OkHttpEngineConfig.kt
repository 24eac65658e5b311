/*
 * Holds the settings for building the OkHttp client. The starting builder block turns off redirect
 * following and turns on retry after connection failures. addConfigBlock appends blocks that run
 * after it, in call order.
 */
package app.http.okhttp

import io.ktor.client.engine.HttpClientEngineConfig
import okhttp3.OkHttpClient
import okhttp3.WebSocket

class OkHttpEngineConfig : HttpClientEngineConfig() {

    var configBlock: OkHttpClient.Builder.() -> Unit = {
        followRedirects(false)
        followSslRedirects(false)
        retryOnConnectionFailure(true)
    }
        private set

    var maxConnections: Int = 10
        private set

    var client: OkHttpClient? = null
        private set

    var webSocketFactory: WebSocket.Factory? = null
        private set

    fun addConfigBlock(block: OkHttpClient.Builder.() -> Unit) {
        // Capturing the current block first keeps the new lambda from calling itself.
        val previousBlock = configBlock
        configBlock = {
            previousBlock(this)
            block(this)
        }
    }
}
