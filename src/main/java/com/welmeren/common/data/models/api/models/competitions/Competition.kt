package com.welmeren.common.data.models.api.models.competitions

import com.google.gson.annotations.SerializedName

/**
 * A competition the kids' section offers.
 */
class Competition(
    @SerializedName("id") var id: String? = null,
    @SerializedName("name") var name: String? = null,
    @SerializedName("channel") var channel: String? = null,
    @SerializedName("media_types") var mediaTypes: List<String>? = null,
    @SerializedName("publish_from_date") var publishFromDate: String? = null,
    @SerializedName("publish_end_date") var publishEndDate: String? = null,
    @SerializedName("entry_type") var entryType: String? = null,
    @SerializedName("terms") var terms: String? = null,
    @SerializedName("background_image") var backgroundImage: String? = null,
    @SerializedName("editorial_promo_image") var editorialPromoImage: String? = null,
    @SerializedName("competition_page_promo_image") var competitionPagePromoImage: String? = null,
    @SerializedName("intro_header") var introHeader: String? = null,
    @SerializedName("intro_body") var introBody: String? = null,
    @SerializedName("thank_you_body") var thankYouBody: String? = null
)
