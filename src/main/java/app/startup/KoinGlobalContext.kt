package app.startup

object KoinGlobalContext : Db.c_2 {

    private var koin: Bb.a_2? = null
    private var koinApplication: Bb.b_2? = null

    // Only one application may be registered at a time.
    private fun registerApplication(koinApplication: Bb.b_2) {
        if (koin != null) throw Fb.d_2("A Koin Application has already been started")
        this@KoinGlobalContext.koinApplication = koinApplication
        koin = koinApplication.b()
    }

    override fun get(): Bb.a_2 = koin ?: throw IllegalStateException("KoinApplication has not been started")

    /**
     * The lock stops two concurrent starts from both passing the already-started check.
     */
    override fun a(appDeclaration: ea.l_2<Bb.b_2>): Bb.b_2 = synchronized(this) {
        val koinApplication = Bb.b_2.c.a()
        // Registered before the declaration runs, so if the declaration throws, this application
        // stays registered and later starts fail.
        registerApplication(koinApplication)
        appDeclaration.invoke(koinApplication)
        koinApplication.a()
        koinApplication
    }

}
