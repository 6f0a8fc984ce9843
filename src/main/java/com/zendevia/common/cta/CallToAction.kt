/*
 * Serializable value for a call-to-action as parsed by Gson, where the JSON key "url" fills
 * actionUrl. Equality, hash and text form all cover the same four fields.
 */
package com.zendevia.common.cta

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class CallToAction(
    @SerializedName("type") val type: String,
    @SerializedName("typeTranslation") val typeTranslation: String,
    @SerializedName("trackUrl") val trackUrl: String,
    @SerializedName("url") val actionUrl: String
) : Serializable {
    override fun toString(): String {
        return "CallToAction(type=$type, typeTranslation=$typeTranslation, trackUrl=$trackUrl, actionUrl=$actionUrl)"
    }

    override fun hashCode(): Int {
        // Uses the common multiply-by-31 hash over the fields in declaration order. It matches the
        // fields that equals compares, so equal objects hash alike.
        var result = type.hashCode()
        result = 31 * result + typeTranslation.hashCode()
        result = 31 * result + trackUrl.hashCode()
        result = 31 * result + actionUrl.hashCode()
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallToAction) return false

        if (type != other.type) return false
        if (typeTranslation != other.typeTranslation) return false
        if (trackUrl != other.trackUrl) return false
        if (actionUrl != other.actionUrl) return false

        return true
    }

    companion object {
        /**
         * A fixed version id keeps previously serialized instances readable.
         */
        private const val serialVersionUID = 1L
    }
}
