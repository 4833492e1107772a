/*
 * Resolves a country code for the device. A reverse-geocoded location is preferred, with telephony
 * and locale data as the fallback. getCountryCodeOrDefault tries getCountryCodeFromLocation first,
 * then getCountryIso.
 */
@file:JvmName("CountryCodeProvider")

package io.vallelin.countries

import android.content.Context
import android.location.Geocoder
import android.location.Location
import android.telephony.TelephonyManager
import java.io.IOException
import java.util.Locale

/**
 * Returns the first non-empty value among SIM country, network country and default locale country.
 * If no TelephonyManager is available, the locale is not consulted and an empty string is
 * returned.
 */
fun getCountryIso(context: Context): String {

    (context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.also { telephonyManager ->
        listOf(
            telephonyManager.simCountryIso,
            telephonyManager.networkCountryIso,
            Locale.getDefault().country
        ).filter { !it.isNullOrEmpty() }.firstOrNull()?.also { countryIso -> return countryIso }
    }

    return ""
}

fun getCountryCodeFromLocation(context: Context, location: Location?): String? {

    if (location != null) {
        val addressList = try {
            Geocoder(context, Locale.getDefault())
                .getFromLocation(location.latitude, location.longitude, 1)
        } catch (e: IOException) {
            null
        }
        val address = addressList?.firstOrNull()
        if (address != null) {
            // When the geocoder gives no code, the code is looked up by the address's country
            // name.
            address.countryCode = address.countryCode ?: CountryRepository.countryData.findCountryCode(address.countryName)
            // Only codes of exactly two characters are returned; anything else yields null.
            return if (address.countryCode != null && address.countryCode.length == 2) address.countryCode else null
        }
    }

    return null
}

fun getCountryCodeOrDefault(context: Context, location: Location?): String {
    // Uppercasing applies only to the telephony or locale fallback.
    return getCountryCodeFromLocation(context, location) ?: getCountryIso(context).toUpperCase()
}
