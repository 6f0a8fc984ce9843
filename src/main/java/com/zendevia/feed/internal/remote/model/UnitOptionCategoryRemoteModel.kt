/*
 * Two option categories, read from lowercase "color" and "other".
 */
package com.zendevia.feed.internal.remote.model

import com.google.gson.annotations.SerializedName

internal enum class UnitOptionCategoryRemoteModel {
    @SerializedName("color") COLOR,
    @SerializedName("other") OTHER,
}
