/*
 * Gson model of title, subtitle, description and button text, each a nullable string defaulting to
 * null.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class UserMigrationSuccess(
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("sub_title")
    var subTitle: String? = null,
    @SerializedName("description")
    var description: String? = null,
    @SerializedName("button_text")
    var buttonText: String? = null
)
