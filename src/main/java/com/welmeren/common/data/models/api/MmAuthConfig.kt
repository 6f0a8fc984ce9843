package com.welmeren.common.data.models.api

import com.google.gson.annotations.SerializedName

/**
 * One form (sign-up, account...) and its fields.
 */
class MmAuthConfig(
    @SerializedName("id") var id: String? = null,
    @SerializedName("title") var title: String? = null,
    @SerializedName("subtitle") var subtitle: String? = null,
    @SerializedName("sections") var sections: List<MmAuthConfigSection>? = null
)
