package com.zendevia.common.remote

import com.google.gson.annotations.SerializedName

/** The creator of a video ad: its account id and user name (the share link names the latter). */
internal data class CreatorBean(
    @SerializedName("id") val id: String?,
    @SerializedName("username") val userName: String?,
)
