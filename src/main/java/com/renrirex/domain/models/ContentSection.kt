/*
 * Same nullable id and title as ContentPrimarySection, but a distinct type.
 */
package com.renrirex.domain.models

data class ContentSection(
    val id: Long?,
    val title: String?
)
