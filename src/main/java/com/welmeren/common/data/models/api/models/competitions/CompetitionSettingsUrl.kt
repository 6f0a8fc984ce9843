package com.welmeren.common.data.models.api.models.competitions

import com.google.gson.annotations.SerializedName

/**
 * Where the competitions of the kids' section are fetched from.
 */
class CompetitionSettingsUrl(
    @SerializedName("competitions_base_url")
    var competitionsBaseUrl: String? = null,
    @SerializedName("birthdays_base_url")
    var birthdaysBaseUrl: String? = null,
    @SerializedName("artpad_url")
    var artpadUrl: String? = null
)
