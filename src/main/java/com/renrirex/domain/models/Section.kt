/*
 * Holds a section's id and name plus three separate lists of SectionData items.
 */
package com.renrirex.domain.models

data class Section(
    val id: Long,
    val name: String,
    val mainModule: List<SectionData>,
    val latestClips: List<SectionData>,
    val moreNews: List<SectionData>
)
