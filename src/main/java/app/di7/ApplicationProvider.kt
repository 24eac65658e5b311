/*
 * Returns the same stored Application, typed as Any, on every invoke.
 */
package app.di7

import android.app.Application

class ApplicationProvider(private val application: Application) : Function0<Any> {
    override fun invoke(): Any {
        return application
    }
}
