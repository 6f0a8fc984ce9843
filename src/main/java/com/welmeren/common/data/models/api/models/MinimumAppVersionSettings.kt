/*
 * Holds one integer version threshold; an absent key leaves it at 0.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class MinimumAppVersionSettings(
    @SerializedName("min_version_android_mobile")
    var minVersionAndroidMobile: Int = 0
)
