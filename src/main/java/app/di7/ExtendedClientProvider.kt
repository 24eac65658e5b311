package app.di7

import Ya.C_2
import java.util.concurrent.TimeUnit

class ExtendedClientProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Three 60-second arguments, then only headerInterceptor, with no auth or session
        // interceptor.
        return C_2.a_2()
            .c(60, TimeUnit.SECONDS)
            .Q(60, TimeUnit.SECONDS)
            .T(60, TimeUnit.SECONDS)
            .a(container.headerInterceptor)
            .b()
    }
}
