/*
 * Maps the analytics API's JSON onto nullable properties through Gson, each bound by
 * @SerializedName to its key, so a key missing from the JSON leaves its property null. Every
 * primary-constructor parameter has a default, so Kotlin also emits a no-argument constructor,
 * which the three-argument secondary constructor calls before filling in its own values.
 * contentMetadata holds a nested YouboraContentMetadata read from the content_metadata key. All
 * properties are var, so a caller can overwrite any value after parsing or construction.
 */
package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * What video analytics report for the app or for one stream.
 */
class YouboraAnalyticsResponse(
    @SerializedName("app_name") var appName: String? = null,
    @SerializedName("app_release_version") var appReleaseVersion: String? = null,
    @SerializedName("content_channel") var contentChannel: String? = null,
    @SerializedName("content_contracted_resolution") var contentContractedResolution: String? = null,
    @SerializedName("content_duration") var contentDuration: Double? = null,
    @SerializedName("content_genre") var contentGenre: String? = null,
    @SerializedName("content_id") var contentId: String? = null,
    @SerializedName("content_is_live") var contentIsLive: Boolean? = null,
    @SerializedName("content_program") var contentProgram: String? = null,
    @SerializedName("content_season") var contentSeason: String? = null,
    @SerializedName("content_streaming_protocol") var contentStreamingProtocol: String? = null,
    @SerializedName("content_title") var contentTitle: String? = null,
    @SerializedName("content_type") var contentType: String? = null,
    @SerializedName("username") var username: String? = null,
    @SerializedName("content_custom_dimension_1") var contentCustomDimension1: String? = null,
    @SerializedName("content_custom_dimension_2") var contentCustomDimension2: String? = null,
    @SerializedName("content_custom_dimension_3") var contentCustomDimension3: String? = null,
    @SerializedName("content_custom_dimension_4") var contentCustomDimension4: String? = null,
    @SerializedName("content_custom_dimension_5") var contentCustomDimension5: String? = null,
    @SerializedName("content_custom_dimension_6") var contentCustomDimension6: String? = null,
    @SerializedName("content_custom_dimension_7") var contentCustomDimension7: String? = null,
    @SerializedName("content_custom_dimension_8") var contentCustomDimension8: String? = null,
    @SerializedName("content_custom_dimension_9") var contentCustomDimension9: String? = null,
    @SerializedName("content_custom_dimension_10") var contentCustomDimension10: String? = null,
    @SerializedName("content_custom_dimension_11") var contentCustomDimension11: String? = null,
    @SerializedName("content_custom_dimension_12") var contentCustomDimension12: String? = null,
    @SerializedName("content_custom_dimension_13") var contentCustomDimension13: String? = null,
    @SerializedName("content_custom_dimension_14") var contentCustomDimension14: String? = null,
    @SerializedName("content_custom_dimension_15") var contentCustomDimension15: String? = null,
    @SerializedName("content_custom_dimension_16") var contentCustomDimension16: String? = null,
    @SerializedName("content_custom_dimension_17") var contentCustomDimension17: String? = null,
    @SerializedName("content_custom_dimension_18") var contentCustomDimension18: String? = null,
    @SerializedName("content_custom_dimension_19") var contentCustomDimension19: String? = null,
    @SerializedName("content_custom_dimension_20") var contentCustomDimension20: String? = null,
    @SerializedName("content_metadata") var contentMetadata: YouboraContentMetadata? = null
) {
    /** The defaults reported when the analytics API gives nothing: the customer, the title and the platform. */
    constructor(username: String?, contentTitle: String?, platform: String?) : this() {
        // this() leaves every other property at its null default, so a response built this way
        // reports only these three values and no content id, duration, genre or live flag.
        this.username = username
        // A null title is accepted and leaves the property unset, the same as the default.
        this.contentTitle = contentTitle
        // The platform is stored as custom dimension 1, the only custom dimension this constructor
        // fills, and dimensions 2 to 20 stay null; code reading the platform back must look at
        // contentCustomDimension1.
        this.contentCustomDimension1 = platform
    }
}
