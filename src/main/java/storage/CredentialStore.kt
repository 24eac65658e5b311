package storage

import android.content.Context
import app.chat.model.Credentials
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/** The anonymous chat user's credentials per instance, in the app's private preferences; a pair is read and written under [lock]. */
class CredentialStore(context: Context) {
    val preferences = context.getSharedPreferences("chat_credentials", Context.MODE_PRIVATE)
    val lock = Mutex()

    suspend fun saveCredentials(instanceId: String, credentials: Credentials) = lock.withLock {
        preferences.edit().putString(userIdKey(instanceId), credentials.userId).putString(passwordKey(instanceId), credentials.password).apply()
    }

    suspend fun remove(instanceId: String) = lock.withLock {
        preferences.edit().remove(userIdKey(instanceId)).remove(passwordKey(instanceId)).apply()
    }

    companion object {
        fun userIdKey(instanceId: String) = "$instanceId.userId"
        fun passwordKey(instanceId: String) = "$instanceId.password"
    }
}
