/*
 * Every field is nullable, so callers must handle any value being absent.
 */
package com.renrirex.domain.models

data class SectionDetails(
    val id: Long?,
    val parentId: Long?,
    val title: String?,
    val urlHeaderImage: String?,
    val status: Int?,
    val extras: SectionDetailsExtras?
)
