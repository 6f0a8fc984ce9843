/*
 * Child entry with a numeric id, a title and a type as text.
 */
package com.renrirex.domain.models

data class Children(
    val id: Long,
    val title: String,
    val type: String
)
