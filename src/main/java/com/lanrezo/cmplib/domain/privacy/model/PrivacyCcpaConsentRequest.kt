/*
 * Packs an opt-out flag, a domain, two flags and an optional region into private fields. Only
 * reflection, such as Gson using the keys optOut, domain, notice, lspa and region, can read those
 * fields. notice defaults to true and lspa to false, so a caller usually supplies only optOut,
 * domain and region. Equality and hashing cover all five values.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class PrivacyCcpaConsentRequest(
    @SerializedName("optOut")
    private val isOptOut: Boolean,
    @SerializedName("domain")
    private val domain: String,
    @SerializedName("notice")
    private val isNotice: Boolean = true,
    @SerializedName("lspa")
    private val isLspa: Boolean = false,
    @SerializedName("region")
    private val region: String?) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyCcpaConsentRequest) return false

        if (isOptOut != other.isOptOut) return false
        if (domain != other.domain) return false
        if (isNotice != other.isNotice) return false
        if (isLspa != other.isLspa) return false
        if (region != other.region) return false

        return true
    }

    override fun hashCode(): Int {
        // Booleans count as 1 or 0, and a null region counts as 0. For example, optOut true starts
        // result at 1, and the next step adds the domain hash to 31.
        var result = if (isOptOut) 1 else 0
        result = 31 * result + domain.hashCode()
        result = 31 * result + (if (isNotice) 1 else 0)
        result = 31 * result + (if (isLspa) 1 else 0)
        result = 31 * result + (region?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PrivacyCcpaConsentRequest(isOptOut=$isOptOut, domain=$domain, isNotice=$isNotice, isLspa=$isLspa, region=$region)"
    }
}
