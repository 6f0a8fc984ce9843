/*
 * Names a primary section by id and title, both of which may be null.
 */
package com.renrirex.domain.models

data class ContentPrimarySection(
    val id: Long?,
    val title: String?
)
