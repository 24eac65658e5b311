package app.di7

import Ya.C_2
import java.util.concurrent.TimeUnit

class CallTimeoutProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Each call builds a new value: three 60-second arguments, then authInterceptor before
        // headerInterceptor.
        return C_2.a_2()
            .c(60, TimeUnit.SECONDS)
            .Q(60, TimeUnit.SECONDS)
            .T(60, TimeUnit.SECONDS)
            .a(container.authInterceptor)
            .a(container.headerInterceptor)
            .b()
    }
}
