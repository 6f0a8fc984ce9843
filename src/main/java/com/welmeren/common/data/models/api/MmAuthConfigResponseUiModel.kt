package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * The forms by id.
 */
class MmAuthConfigResponseUiModel(
    @SerializedName("configs") var configs: Map<String, MmAuthConfigUiModel>? = null
)
