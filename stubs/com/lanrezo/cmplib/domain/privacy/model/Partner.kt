// Stand-in for the consent library's vendor model (absent, not served): a vendor of a vendor group
// in the consent init data, with the address of its device storage disclosure (its cookies).
package com.lanrezo.cmplib.domain.privacy.model

import com.google.gson.annotations.SerializedName

data class Partner(
    @SerializedName("name")
    val name: String,
    @SerializedName("deviceStorageDisclosureUrl")
    val deviceStorageDisclosureUrl: String?,
)
