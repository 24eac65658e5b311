package app.di7

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class WebSocketClientProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Unlike the other 60-second chains, passes headerInterceptor first, then
        // sessionInterceptor, and no authInterceptor.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(container.headerInterceptor)
            .addInterceptor(container.sessionInterceptor)
            .build()
    }
}
