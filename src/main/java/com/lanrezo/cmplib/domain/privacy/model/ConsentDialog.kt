/*
 * Models a dialog's texts, its link and its layout flags as a Gson-mapped, Java-Serializable data
 * class. Every constructor call checks that alignment and privacySettings are present. The other
 * strings may stay null.
 */
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ConsentDialog(
    @SerializedName("title")
    val title: String?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("agree")
    val agree: String?,
    @SerializedName("privacySettings")
    val privacySettings: String?,
    @SerializedName("privacyLink")
    val privacyLink: String?,
    @SerializedName("allowBackgroundInteraction")
    val allowBackgroundInteraction: Boolean,
    @SerializedName("alignment")
    val alignment: String?
) : Serializable {
    /**
     * require throws IllegalArgumentException when either field is null, so constructor calls
     * cannot build an instance without them.
     */
    init {
        require(alignment != null && privacySettings != null) {
            "mAlignment == null - old data?"
        }
    }
}
