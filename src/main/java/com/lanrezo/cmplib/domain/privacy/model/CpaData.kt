/*
 * Holds a single purposes-description string read from JSON through @SerializedName. Equality,
 * hashing and toString all derive from that one field.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class CpaData {
    @SerializedName("descriptionPurposes")
    lateinit var descriptionPurposes: String
        private set

    /**
     * Accessing the lateinit field throws if it was never set, so comparing an unpopulated
     * instance fails instead of returning false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CpaData) return false

        if (descriptionPurposes != other.descriptionPurposes) return false

        return true
    }

    override fun hashCode(): Int {
        return descriptionPurposes.hashCode()
    }

    override fun toString(): String {
        return "CpaData(descriptionPurposes=$descriptionPurposes)"
    }
}
