/*
 * Maps a CountryLocation to its identifier and throws when the identifier is null.
 */
package com.sysator.common.services.cor3.search

import com.sysator.common.services.cor3.CountryLocation
import io.reactivex.functions.Function

internal object ResultKeyMapper : Function<CountryLocation, String> {
    override fun apply(country: CountryLocation): String {
        return country.identifier!!
    }
}
