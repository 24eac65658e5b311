package app.http.okhttp

import Ya.C_2
import Ya.L_2

class OkHttpEngineConfig : b9.i_2() {

    /**
     * Default settings always run first; blocks added later can override them.
     */
    var configBlock: C_2.a_2.() -> Unit = {
        f(false)
        g(false)
        R(true)
    }
        private set

    var maxConnections: Int = 10
        private set

    var client: C_2? = null
        private set

    var clientCache: L_2.a_2? = null
        private set

    /**
     * Chains blocks so they run in the order added; on a conflict, the last block wins.
     */
    fun addConfigBlock(block: C_2.a_2.() -> Unit) {
        val previousBlock = configBlock
        configBlock = {
            previousBlock(this)
            block(this)
        }
    }
}
