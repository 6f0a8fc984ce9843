/*
 * Describes one purchasable offer: its display texts and images, a feature list and its plans.
 * Every constructor parameter has a default, so Kotlin also emits a no-arg constructor, and any
 * key missing from the JSON leaves that property null.
 */
package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

class NewIap(
    @SerializedName("uuid")
    var uuid: String? = null,
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("short_name")
    var shortName: String? = null,
    @SerializedName("background_image")
    var backgroundImage: String? = null,
    @SerializedName("features")
    var features: List<String>? = null,
    @SerializedName("features_title")
    var featuresTitle: String? = null,
    @SerializedName("features_subtitle")
    var featuresSubtitle: String? = null,
    @SerializedName("features_image")
    var featuresImage: String? = null,
    @SerializedName("disclaimer")
    var disclaimer: String? = null,
    @SerializedName("plans")
    var plans: List<NewIapPlan>? = null
)
