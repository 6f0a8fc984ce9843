/*
 * Names an article's primary section, whose numeric id may be null.
 */
package com.renrirex.domain.models

data class ArticlePrimarySection(
    val name: String,
    val id: Long?,
)
