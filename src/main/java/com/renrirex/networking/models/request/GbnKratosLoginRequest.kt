/*
 * Moshi request body whose single optional placeholder field defaults to null.
 */
package com.renrirex.networking.models.request

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GbnKratosLoginRequest(
    val placeholder: String? = null
)
