/*
 * Pairs a section name with a numeric id that may be null.
 */
package com.renrirex.domain.models

data class ArticleSections(
    val name: String,
    val id: Long?,
)
