/*
 * Wraps one required ContentImages value, which can never be null.
 */
package com.renrirex.domain.models

data class ContentTeaserImage(
    val images: ContentImages
)
