package app.di7

import session.SessionData

class ServiceProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        val sessionDataProvider = container.sessionDataProvider
        val conversationRepository = container.conversationRepository
        val internetChecker = container.internetChecker
        val dispatchersProvider = container.dispatchersProvider
        // Locals are read in one order but passed in SessionData's parameter order, with
        // sessionDataProvider last.
        return SessionData(conversationRepository, internetChecker, dispatchersProvider, sessionDataProvider)
    }
}
