package com.welmeren.common.data.models.saasquatch

import com.google.gson.annotations.SerializedName

/**
 * A referred user as the list shows them: first name and when they signed up.
 */
data class SaaSquatchReferralsUser(
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("sign_up_at") val signUpAt: String? = null,
)
