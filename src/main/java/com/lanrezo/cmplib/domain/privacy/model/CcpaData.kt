/*
 * Holds three strings filled from JSON by Gson through their @SerializedName keys. The fields have
 * value equality over all three. The properties are lateinit with private setters, so outside code
 * cannot set them; only reflective deserialization, which writes the backing fields, can populate
 * an instance. equals, hashCode and toString all read every field, so they only work on a fully
 * populated object.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

class CcpaData {
    @SerializedName("privacySettings")
    lateinit var privacySettings: String
        private set

    @SerializedName("notAgree")
    lateinit var notAgree: String
        private set

    @SerializedName("notAgreeDialogMessage")
    lateinit var notAgreeDialogMessage: String
        private set

    /**
     * Reading a lateinit property that was never set throws UninitializedPropertyAccessException,
     * so this throws for an instance whose JSON lacked any of the three keys.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CcpaData) return false

        if (privacySettings != other.privacySettings) return false
        if (notAgree != other.notAgree) return false
        if (notAgreeDialogMessage != other.notAgreeDialogMessage) return false

        return true
    }

    /**
     * Folds the three hashes with multiplier 31 in declaration order, matching the fields equals
     * compares.
     */
    override fun hashCode(): Int {
        var result = privacySettings.hashCode()
        result = 31 * result + notAgree.hashCode()
        result = 31 * result + notAgreeDialogMessage.hashCode()
        return result
    }

    override fun toString(): String {
        return "CcpaData(privacySettings=$privacySettings, notAgree=$notAgree, notAgreeDialogMessage=$notAgreeDialogMessage)"
    }
}
