package app.di7

import Ya.C_2
import java.util.concurrent.TimeUnit

class ClientTimeoutProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Same chain as CallTimeoutProvider: three 60-second arguments, then authInterceptor, then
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
