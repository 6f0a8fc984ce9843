/*
 * Moshi model for one category entry in the Remote Config JSON, mapping snake_case keys onto
 * properties.
 */
package com.renrirex.remoteconfig.categoryparametrization.data

import com.squareup.moshi.Json

internal data class ParametrizedCategoryResponse(
    @Json(name = "name") val name: String,
    @Json(name = "layout_contract") val layoutContract: String,
    @Json(name = "category_id") val categoryId: String,
    @Json(name = "order") val order: String
)
