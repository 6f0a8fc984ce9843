/*
 * Holds a single purposes-description string read from JSON through @SerializedName. Equality,
 * hashing and toString all derive from that one field.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class CtdpaData {
    @SerializedName("descriptionPurposes")
    lateinit var descriptionPurposes: String
        private set

    /**
     * Reading the unset lateinit field throws, so equals, hashCode and toString require the JSON
     * to have supplied descriptionPurposes.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CtdpaData) return false

        if (descriptionPurposes != other.descriptionPurposes) return false

        return true
    }

    override fun hashCode(): Int {
        return descriptionPurposes.hashCode()
    }

    override fun toString(): String {
        return "CtdpaData(descriptionPurposes=$descriptionPurposes)"
    }
}
