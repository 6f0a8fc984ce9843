package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * The video-analytics account the app reports to.
 */
class YouboraAccountCodeSetting(
    @SerializedName("youbora_account_code") var youboraAccountCode: String? = null
)
