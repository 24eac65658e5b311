package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import kotlin.time.Duration
import kotlinx.coroutines.flow.first

/** The app's key-value settings, kept in one DataStore<Preferences> (di.createPathStore). */
open class AppDataStore(private val dataStore: DataStore<Preferences>) {
    suspend fun save(key: String, value: String) { dataStore.edit { it[stringPreferencesKey(key)] = value } }

    suspend fun read(key: String?): String? = key?.let { dataStore.data.first()[stringPreferencesKey(it)] }

    suspend fun remove(key: String) { dataStore.edit { it.remove(stringPreferencesKey(key)) } }

    suspend fun getString(key: String): String? = read(key)

    suspend fun readString(key: String): String? = read(key)

    suspend fun writeString(key: String, value: String) = save(key, value)

    suspend fun readBoolean(key: String): Boolean = dataStore.data.first()[booleanPreferencesKey(key)] ?: false

    /** Reads and removes the value in one edit, so it is handed out once. */
    suspend fun readAndRemove(key: String): String? {
        var value: String? = null
        dataStore.edit { value = it.remove(stringPreferencesKey(key)) }
        return value
    }

    /** True when the last time stored under [key] is [interval] or more ago (or none is); it then stores now. */
    suspend fun getBoolean(key: String, interval: Duration): Boolean {
        var due = false
        dataStore.edit {
            val now = System.currentTimeMillis()
            due = now - (it[longPreferencesKey(key)] ?: Long.MIN_VALUE / 2) >= interval.inWholeMilliseconds
            if (due) it[longPreferencesKey(key)] = now
        }
        return due
    }

    /** Forgets the time stored under [key], so the next getBoolean is due. */
    suspend fun setError(key: String) { dataStore.edit { it.remove(longPreferencesKey(key)) } }
}

class AppDataStoreManager(dataStore: DataStore<Preferences>) : AppDataStore(dataStore)
