/*
 * Finds a non-loopback network interface address that passes AppSettings' IPv6 validity check, and
 * caches it in a volatile field shared by all callers.
 */
package io.vallelin.countries

import io.vallelin.net.AppSettings
import io.vallelin.xlog.XLog
import java.net.NetworkInterface
import java.util.Locale

internal object IdProvider {

    @Volatile private var cachedAddress: String? = null

    fun fetchIpAddress(): String? {

        try {
            val interfaces = NetworkInterface.getNetworkInterfaces().toList()
            return interfaces.flatMap { it.inetAddresses.toList() }
                .filter { !it.isLoopbackAddress }
                .map { it.hostAddress.toUpperCase(Locale.getDefault()).substringBefore("%") }
                .firstOrNull { isUsableAddress(it) }
        } catch (ex: Throwable) {
            XLog.logError(ex)
        }

        return null
    }

    fun isUsableAddress(address: String?): Boolean = address != null && AppSettings.getInstance().isValidIpv6(address)

    fun getIpAddress(refresh: Boolean): String? {
        // A refresh bypasses the lock and overwrites the cache unconditionally.
        if (refresh) return loadIpAddress().also { cachedAddress = it }
        // Uses double-checked caching; a null result is never cached, so the lookup reruns on
        // every call until an address is found.
        return cachedAddress ?: synchronized(this) { cachedAddress ?: loadIpAddress().also { cachedAddress = it } }
    }

    private fun loadIpAddress(): String? = fetchIpAddress()

}
