package com.welmeren.common.data.models.api.models.mailonlinecmpsettings

import com.google.gson.annotations.SerializedName

/**
 * Where the consent library loads its configuration from, and which version of it.
 */
class MailOnlineCmpSetting(
    @SerializedName("init_url") var initUrl: String = "",
    @SerializedName("privacy_config_version") var privacyConfigVersion: String = "8"
)
