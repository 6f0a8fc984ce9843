package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * The forms by id.
 */
class MmAuthConfigResponseUiModel(
    @SerializedName("configs") var data: Map<String, MmAuthConfigUiModel>? = null
)
