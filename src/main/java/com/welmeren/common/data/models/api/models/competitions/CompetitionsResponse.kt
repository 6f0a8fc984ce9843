/*
 * Wraps the JSON data array of Competition entries, empty by default.
 */
package com.welmeren.common.data.models.api.models.competitions

import com.google.gson.annotations.SerializedName

class CompetitionsResponse(
    @SerializedName("data") var data: List<Competition> = emptyList()
)
