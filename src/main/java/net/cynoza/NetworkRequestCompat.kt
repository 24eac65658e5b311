/*
 * Holds an untyped value that unwrap casts back to a NetworkRequest, with equality and hashing
 * that defer to that value.
 */
package net.cynoza

import android.net.NetworkRequest
import androidx.work.Logger

internal class NetworkRequestCompat(
        private val wrapped: Any? = null
) {
    /**
     * The cast throws if the held value is some other non-null type; null passes through as null.
     */
    fun unwrap() = wrapped as NetworkRequest?

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NetworkRequestCompat) return false

        if (wrapped != other.wrapped) return false

        return true
    }

    override fun hashCode() = wrapped?.hashCode() ?: 0

    override fun toString() = "NetworkRequestCompat(wrapped=$wrapped)"

    companion object {
        val TAG: String = Logger.tagWithPrefix("NetworkRequestCompat")
    }
}
