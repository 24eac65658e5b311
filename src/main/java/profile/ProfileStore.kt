package profile

import datastore.AppDataStore
import java.util.UUID

/** This install's profile: a device id made once and kept in the AppDataStore. */
class ProfileStore(private val appDataStore: AppDataStore) {
    suspend fun getDeviceId(): String =
        appDataStore.read(DEVICE_ID_KEY) ?: UUID.randomUUID().toString().also { appDataStore.save(DEVICE_ID_KEY, it) }

    private companion object {
        const val DEVICE_ID_KEY = "group.sunfinance.DEVICE_ID"
    }
}
