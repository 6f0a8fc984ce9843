/*
 * Pairs a required headline with a publish timestamp that may be null.
 */
package com.renrirex.domain.models

data class ContentLatestUpdate(
    val headline: String,
    val publishedTs: Long?
)
