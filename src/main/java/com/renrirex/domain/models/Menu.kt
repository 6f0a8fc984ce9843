/*
 * Describes one menu entry, which may carry a list of Children.
 */
package com.renrirex.domain.models

data class Menu(
    val children: List<Children>?,
    val id: Long?,
    val title: String,
    val type: String,
    val url: String?
)
