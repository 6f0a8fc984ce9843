/*
 * Decodes a list of article ids from the "data" array of objects.
 */
package com.renrirex.networking.models.response

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "data" must be present; an empty array gives an empty list.
 */
@JsonClass(generateAdapter = true)
class ArticleIdsResponse(
    @Json(name = "data")
    val data: List<IdResponse>
) {
    /**
     * An element without a non-null "id" makes decoding throw.
     */
    @JsonClass(generateAdapter = true)
    class IdResponse(
        @Json(name = "id")
        val id: Long
    )
}
