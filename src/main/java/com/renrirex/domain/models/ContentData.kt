/*
 * Domain model of a content item: headlines, type, sections, teaser image, optional author, update
 * and caption details, plus a preview video URL derived from it.
 */
package com.renrirex.domain.models

import com.renrirex.domain.utils.extractInlinePreviewStreamUrl

data class ContentData(
    val id: Long,
    val headline: String,
    val frontpageHeadline: String,
    val contentType: TagType.ContentType,
    val sections: List<ContentSection>,
    val primarySection: ContentPrimarySection?,
    val teaserImage: ContentTeaserImage,
    val video: String?,
    val description: String?,
    val isClip: Boolean,
    val isShow: Boolean,
    val authorId: Long? = null,
    val authorName: String? = null,
    val authorAvatar: String? = null,
    val latestUpdate: ContentLatestUpdate? = null,
    val imageCaption: String? = null,
    val subHeadline: String? = null
)

/**
 * Computed again on each read by passing the raw video string to extractInlinePreviewStreamUrl.
 */
val ContentData.previewVideoUrl
    get() = video.extractInlinePreviewStreamUrl()
