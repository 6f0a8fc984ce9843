/*
 * Describes one product image, read through Gson from the JSON keys image_id, image_src and
 * image_position. The secondary constructor creates an id locally when the caller supplies none.
 */
package com.zendevia.common.product

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ProductImage(
    @SerializedName("image_id")
    val id: String,
    @SerializedName("image_src")
    val url: String,
    @SerializedName("image_position")
    val position: Int?,
) : Serializable {

    constructor(
        url: String,
        position: Int? = null,
    ) : this(generateRandomId(), url, position)

    private companion object {
        const val serialVersionUID = 1L

        const val RANDOM_START = 1
        const val RANDOM_END = 5

        private fun generateRandomId(): String {
            val charPool: List<Char> = ('A'..'Z') + ('a'..'z') + ('0'..'9')
            // The range 1..5 gives five characters, each drawn independently from 62 letters and
            // digits, with no check against ids already in use.
            return (RANDOM_START..RANDOM_END)
                .map { charPool.random() }
                .joinToString("")
        }
    }
}
