/*
 * Builds the OkHttp client that FileUploaderImpl sends uploads through, a new one per call.
 * AppContainer invokes it once, inside fileUploader's lazy, so uploads use a client separate from
 * the Apollo ones but with the same headers.
 */
package app.di7

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

class UploadClientProvider(private val container: AppContainer) : Function0<Any> {
    override fun invoke(): Any {
        // Same chain as AuthenticatedClientProvider: three 60-second arguments, then authInterceptor, then
        // headerInterceptor.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(container.authInterceptor)
            .addInterceptor(container.headerInterceptor)
            .build()
    }
}
