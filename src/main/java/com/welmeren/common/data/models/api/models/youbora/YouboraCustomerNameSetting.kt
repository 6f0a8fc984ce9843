package com.welmeren.common.data.models.api.models.youbora

import com.google.gson.annotations.SerializedName

/**
 * The customer name video analytics report under.
 */
class YouboraCustomerNameSetting(
    @SerializedName("youbora_customer_name") var youboraCustomerName: String? = null
)
