/*
 * Pairs a required name with an id that may be null.
 */
package com.renrirex.domain.models

data class MoreAbout(
    val name: String,
    val id: Long?
)
