/*
 * A Ktor engine factory: create runs the caller's block on a fresh OkHttpEngineConfig, then hands
 * that config to Ktor's OkHttp engine.
 */
package app.http.okhttp

import io.ktor.client.engine.HttpClientEngine
import io.ktor.client.engine.HttpClientEngineFactory

object OkHttpEngine : HttpClientEngineFactory<OkHttpEngineConfig> {
    override fun create(block: OkHttpEngineConfig.() -> Unit): HttpClientEngine {
        val config = OkHttpEngineConfig()
        block(config)
        return io.ktor.client.engine.okhttp.OkHttpEngine(config)
    }

    /**
     * The only OkHttpEngine is this object, so equality reduces to identity and hashCode can be a
     * constant.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OkHttpEngine) return false
        return true
    }

    override fun hashCode(): Int = -1133440277

    override fun toString(): String = "OkHttp"
}
