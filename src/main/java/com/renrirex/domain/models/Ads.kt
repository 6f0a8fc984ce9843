package com.renrirex.domain.models

/**
 * Ad settings of a stream; provider tells whether the stream's ads are stitched server side.
 */
data class Ads(
    val type: String?,
    val provider: String?,
    val liveStreamEventId: String?,
    val region: String?,
    val projectNumber: String?,
    val networkCode: String?,
    val customAssetKey: String?,
    val accessToken: String?,
    val prerollAdTag: String?,
    val midrollAdTag: String?,
    val midrollAdTagParams: MidrollAdTagParams?,
)
