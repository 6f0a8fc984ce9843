/*
 * Gson model of four nullable texts; the property buttontext is filled from the JSON key
 * button_text.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class UpdateApp(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("subtitle")
    var subtitle: String? = null,
    @SerializedName("button_text")
    var buttontext: String? = null,
    @SerializedName("image_url")
    var imageUrl: String? = null
)
