package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

/**
 * Comma-separated names of the settings screen's items, in display order.
 */
class SettingsItemsOrder(
    @SerializedName("settings_items")
    var settingsItems: String? = null
)
