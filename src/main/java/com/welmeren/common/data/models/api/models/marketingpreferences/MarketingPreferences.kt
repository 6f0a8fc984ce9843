package com.welmeren.common.data.models.api.models.marketingpreferences

import com.google.gson.annotations.SerializedName

class MarketingPreferences {
    /**
     * Country codes in which the marketing opt-in starts ticked.
     */
    @SerializedName("ticked_countries")
    val tickedCountries: List<String>? = null

    fun tickedCountriesContainsCountryCode(countryCode: String?): Boolean =
        tickedCountries?.any { it.equals(countryCode, ignoreCase = true) } == true
}
