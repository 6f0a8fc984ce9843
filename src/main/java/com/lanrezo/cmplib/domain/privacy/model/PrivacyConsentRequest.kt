/*
 * Packs the consent strings, a uuid and a domain, plus an optional channel and an integer version,
 * into private fields. Only reflection, such as Gson using the keys consent, euconsent, uuid,
 * domain, channel and version, can read them. The Kotlin name euConsent maps to the lowercase key
 * euconsent. Equality and hashing compare all six values.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class PrivacyConsentRequest(
    @SerializedName("consent")
    private val consent: String,
    @SerializedName("euconsent")
    private val euConsent: String,
    @SerializedName("uuid")
    private val uuid: String,
    @SerializedName("domain")
    private val domain: String,
    @SerializedName("channel")
    private val channel: String? = null,
    @SerializedName("version")
    private val version: Int = 0
) {
    /**
     * Compares the fields in declaration order. channel uses a null-safe comparison, so two null
     * channels are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PrivacyConsentRequest) return false

        if (consent != other.consent) return false
        if (euConsent != other.euConsent) return false
        if (uuid != other.uuid) return false
        if (domain != other.domain) return false
        if (channel != other.channel) return false
        if (version != other.version) return false

        return true
    }

    override fun hashCode(): Int {
        var result = consent.hashCode()
        result = 31 * result + euConsent.hashCode()
        result = 31 * result + uuid.hashCode()
        result = 31 * result + domain.hashCode()
        result = 31 * result + (channel?.hashCode() ?: 0)
        // version is already an Int, so it is added directly without hashing. For example, with
        // version 0 the final step is just 31 times the previous result.
        result = 31 * result + version
        return result
    }

    override fun toString(): String {
        return "PrivacyConsentRequest(consent=$consent, euConsent=$euConsent, uuid=$uuid, domain=$domain, channel=$channel, version=$version)"
    }
}
