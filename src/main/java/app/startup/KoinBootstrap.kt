package app.startup

object KoinBootstrap {

    /**
     * Starting is delegated elsewhere; this object keeps no state of its own.
     */
    fun start(appDeclaration: ea.l_2<Bb.b_2>): Bb.b_2 {
        return Vb.b_2.a.a().a(appDeclaration)
    }

}
