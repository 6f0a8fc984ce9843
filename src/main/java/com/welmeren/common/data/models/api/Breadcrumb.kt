package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * One step of the path to a page ("Home" > "Drama"): its title and where it leads.
 */
class Breadcrumb(
    @SerializedName("title") val title: String? = null,
    @SerializedName("url") val url: String? = null
)
