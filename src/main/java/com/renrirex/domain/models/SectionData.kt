/*
 * Describes one item in a section: headline, image, labels, badge and boolean flags marking its
 * kind.
 */
package com.renrirex.domain.models

data class SectionData(
    val id: Long,
    val postType: String,
    val headline: String,
    val teaserImageUrl: String,
    val sectionLabel: String,
    val badge: String,
    val isExclusive: Boolean,
    val isLive: Boolean,
    val isAnalysis: Boolean,
    val isBreakingNews: Boolean,
    val isGbnMember: Boolean
)
