/*
 * Holds country records deserialized by Gson. findCountryCode matches a name exactly and
 * case-sensitively, returning that record's alpha-2 code uppercased, or null when no record
 * matches or its code is null.
 */
package io.vallelin.countries

import com.google.gson.annotations.SerializedName

data class WorldData(private val countryDataList: List<CountryData> = emptyList()) {

    fun findCountryCode(countryName: String): String? {
        return countryDataList.firstOrNull { it.name == countryName }?.twoLetterCountryCode?.toUpperCase()
    }

    data class CountryData(

        @SerializedName("alpha-2") val twoLetterCountryCode: String? = "",
        @SerializedName("country-code") val countryCodeInteger: String? = "",
        @SerializedName("name") val name: String? = ""

    )

}
