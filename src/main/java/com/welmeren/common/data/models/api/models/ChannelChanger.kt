/*
 * Holds one nullable Boolean, which is null when channel_changer_enabled is absent.
 */
package com.welmeren.common.data.models.api.models

import com.google.gson.annotations.SerializedName

class ChannelChanger(
    @SerializedName("channel_changer_enabled")
    var channelChangerEnabled: Boolean? = null
)
