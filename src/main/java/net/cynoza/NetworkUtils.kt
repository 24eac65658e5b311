/*
 * Reads the capability and transport ids set on a NetworkRequest. From S on, both come straight
 * from the request's own accessors; before that, each function walks a fixed list of known ids and
 * keeps those the request reports through hasCapability or hasTransport. The two functions share
 * no state and can be called in any order.
 */
package net.cynoza

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Build

// Default capability ids
val defaults = intArrayOf(
    NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
    NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
    NetworkCapabilities.NET_CAPABILITY_TRUSTED
)

/**
 * From S on, NetworkRequest itself supplies the ids. Earlier releases test each listed id, so
 * results keep the list's order.
 */
fun NetworkRequest.getCapabilities(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    capabilities
} else {
    // Capability ids probed one by one on older releases
    val capabilities = intArrayOf(
            NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL,
            NetworkCapabilities.NET_CAPABILITY_CBS,
            NetworkCapabilities.NET_CAPABILITY_DUN,
            NetworkCapabilities.NET_CAPABILITY_EIMS,
            NetworkCapabilities.NET_CAPABILITY_ENTERPRISE,
            NetworkCapabilities.NET_CAPABILITY_FOREGROUND,
            NetworkCapabilities.NET_CAPABILITY_FOTA,
            NetworkCapabilities.NET_CAPABILITY_HEAD_UNIT,
            NetworkCapabilities.NET_CAPABILITY_IA,
            NetworkCapabilities.NET_CAPABILITY_IMS,
            NetworkCapabilities.NET_CAPABILITY_INTERNET,
            NetworkCapabilities.NET_CAPABILITY_LOCAL_NETWORK,
            NetworkCapabilities.NET_CAPABILITY_MCX,
            NetworkCapabilities.NET_CAPABILITY_MMS,
            NetworkCapabilities.NET_CAPABILITY_MMTEL,
            NetworkCapabilities.NET_CAPABILITY_NOT_CONGESTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_METERED,
            NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED,
            NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING,
            NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED,
            NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
            NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_BANDWIDTH,
            NetworkCapabilities.NET_CAPABILITY_PRIORITIZE_LATENCY,
            NetworkCapabilities.NET_CAPABILITY_RCS,
            NetworkCapabilities.NET_CAPABILITY_SUPL,
            NetworkCapabilities.NET_CAPABILITY_TEMPORARILY_NOT_METERED,
            NetworkCapabilities.NET_CAPABILITY_TRUSTED,
            NetworkCapabilities.NET_CAPABILITY_VALIDATED,
            NetworkCapabilities.NET_CAPABILITY_WIFI_P2P,
            NetworkCapabilities.NET_CAPABILITY_XCAP
    )

    // Matches are gathered in a list first because their number is not known until every id is
    // tested.
    val result = mutableListOf<Int>()

    (capabilities.indices).forEachIndexed { _, i ->
        val capability = capabilities[i]

        // Example: a request asking only for INTERNET and VALIDATED yields an array of those two
        // ids; any id not requested is dropped, and if none match the result is empty.
        if (hasCapability(capability)
        ) result.add(capability)
    }

    // The matches are copied into a new IntArray whose length equals the match count.
    result.toIntArray()
}

/**
 * Mirrors getCapabilities for transport types: from S on the request reports them itself,
 * otherwise each listed transport id is tested in turn.
 */
fun NetworkRequest.getTransports(): IntArray = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
    transportTypes
} else {
    // Transport ids probed one by one on older releases
    val transports = intArrayOf(
            NetworkCapabilities.TRANSPORT_BLUETOOTH,
            NetworkCapabilities.TRANSPORT_CELLULAR,
            NetworkCapabilities.TRANSPORT_ETHERNET,
            NetworkCapabilities.TRANSPORT_LOWPAN,
            NetworkCapabilities.TRANSPORT_SATELLITE,
            NetworkCapabilities.TRANSPORT_THREAD,
            NetworkCapabilities.TRANSPORT_USB,
            NetworkCapabilities.TRANSPORT_VPN,
            NetworkCapabilities.TRANSPORT_WIFI,
            NetworkCapabilities.TRANSPORT_WIFI_AWARE
    )

    // Transports are gathered and then copied the same way as capabilities, so the output follows
    // the probe list's order.
    val result = mutableListOf<Int>()

    (transports.indices).forEachIndexed { _, i ->
        val transport = transports[i]

        // Example: a request limited to WIFI and CELLULAR returns CELLULAR then WIFI, because
        // CELLULAR comes earlier in the list.
        if (hasTransport(transport)
        ) result.add(transport)
    }

    // An empty array means the request named none of the listed transports.
    result.toIntArray()
}
