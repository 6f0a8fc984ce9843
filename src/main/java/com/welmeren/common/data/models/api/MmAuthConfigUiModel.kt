package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * One form, as the sign-in screens show it.
 */
class MmAuthConfigUiModel(
    @SerializedName("title") var title: String? = null,
    @SerializedName("sections") var data: List<MmAuthConfigSectionUiModel>? = null,
    @SerializedName("subtitle") var subtitle: String? = null
)
