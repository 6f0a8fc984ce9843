/*
 * Carries a headline link's id, title and type, any of which may be null.
 */
package com.renrirex.domain.models

data class HeadlineLink(
    val id: Long?,
    val title: String?,
    val type: String?
)
