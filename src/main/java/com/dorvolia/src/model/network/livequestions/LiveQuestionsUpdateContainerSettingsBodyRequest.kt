/*
 * Settings body with two nullable fields; Gson omits null fields unless serializeNulls is enabled.
 */
package com.dorvolia.src.model.network.livequestions

import com.google.gson.annotations.SerializedName

data class LiveQuestionsUpdateContainerSettingsBodyRequest(
    @SerializedName("expiry_time")
    val expiryTime: Long?,
    @SerializedName("hosts")
    val hosts: String?
)
