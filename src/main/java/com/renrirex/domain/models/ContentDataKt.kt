@file:JvmName("ContentDataKt")

package com.renrirex.domain.models

import com.renrirex.domain.utils.extractInlinePreviewStreamUrl

/**
 * Worked out from video on every read. It is not stored, so equals and copy ignore it.
 */
val ContentData.previewVideoUrl
    get() = video.extractInlinePreviewStreamUrl()
