/*
 * Deletes the Koin scope with the stored id when closed.
 */
package app.viewmodel

import org.koin.core.Koin

class ScopeCloser(
    private val scopeId: String,
    private val koin: Koin,
) : AutoCloseable {

    override fun close() {
        koin.deleteScope(scopeId)
    }
}
