/*
 * Optional featured text and image for SectionDetails, and either may be null.
 */
package com.renrirex.domain.models

data class SectionDetailsExtras (
    val featuredText: String?,
    val featuredImage: String?
)
