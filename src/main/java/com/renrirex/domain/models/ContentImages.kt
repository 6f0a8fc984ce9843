/*
 * Wraps a single image string for a content item.
 */
package com.renrirex.domain.models

data class ContentImages(
    val image: String
)
