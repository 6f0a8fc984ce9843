package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * The sign-in service's form settings, one entry a form.
 */
class MmAuthConfigResponse(
    @SerializedName("data") var data: List<MmAuthConfig>? = null
)
