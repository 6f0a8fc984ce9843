/*
 * Subtitle track read from JSON, where the "language" key maps to locale.
 */
package com.zendevia.common.video

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class VideoSubtitle(
    @SerializedName("key") val key: String,
    @SerializedName("language") val locale: String,
    @SerializedName("url") val url: String
) : Serializable {

    /**
     * Computes (key.hashCode()*31 + locale.hashCode())*31 + url.hashCode(), letting Int overflow
     * wrap, over the same three fields the data-class equals compares.
     */
    override fun hashCode(): Int = listOf(key, locale, url).fold(0) { acc, element ->
        acc * 31 + element.hashCode()
    }

    internal companion object {

        private const val serialVersionUID = 1L
    }
}
