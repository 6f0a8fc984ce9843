package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Where a paged answer stands: the page it holds and how many items there are in all.
 */
data class PaginationInfo(
    @SerializedName("current_page") val currentPage: Int = 0,
    @SerializedName("total") val total: Int = 0,
)
