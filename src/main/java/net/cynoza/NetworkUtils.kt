package net.cynoza

import android.net.NetworkRequest
import android.os.Build

// Default capability ids
val defaults = intArrayOf(13, 15, 14)

/**
 * From S on, NetworkRequest itself supplies the ids. Earlier releases test each listed id, so
 * results keep the list's order.
 */
fun NetworkRequest.getCapabilities(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    capabilities
} else {
    // Capability ids probed one by one on older releases
    val capabilities = intArrayOf(
            17, 5, 2, 10, 29, 19, 3, 32, 7, 4, 12, 36, 23, 0, 33,
            20, 11, 13, 18, 21, 15, 35, 34, 8, 1, 25, 14, 16, 6, 9
    )

    // Only ids that pass the check are kept. If none pass, the result is an empty array.
    val result = mutableListOf<Int>()

    (capabilities.indices).forEachIndexed { _, i ->
        val capability = capabilities[i]

        if (hasCapability(capability)
        ) result.add(capability)
    }

    result.toIntArray()
}

/**
 * The release split and ordering match getCapabilities.
 */
fun NetworkRequest.getTransports(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    transportTypes
} else {
    // Transport ids probed one by one on older releases
    val transports = intArrayOf(2, 0, 3, 6, 10, 9, 8, 4, 1, 5)

    val result = mutableListOf<Int>()

    (transports.indices).forEachIndexed { _, i ->
        val transport = transports[i]

        if (hasTransport(transport)
        ) result.add(transport)
    }

    result.toIntArray()
}
