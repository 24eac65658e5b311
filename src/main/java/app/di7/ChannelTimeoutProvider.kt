package app.di7

import Ya.C_2
import java.util.concurrent.TimeUnit

class ChannelTimeoutProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Unlike the other 60-second chains, passes headerInterceptor first, then
        // sessionInterceptor, and no authInterceptor.
        return C_2.a_2()
            .c(60, TimeUnit.SECONDS)
            .Q(60, TimeUnit.SECONDS)
            .T(60, TimeUnit.SECONDS)
            .a(container.headerInterceptor)
            .a(container.sessionInterceptor)
            .b()
    }
}
