package app.di7

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class UnauthenticatedClientProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Three 60-second arguments, then only headerInterceptor, with no auth or session
        // interceptor.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(container.headerInterceptor)
            .build()
    }
}
