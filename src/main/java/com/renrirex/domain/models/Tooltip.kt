/*
 * Holds tooltip settings whose three fields are all nullable.
 */
package com.renrirex.domain.models

data class Tooltip(
    val enabled: Boolean?,
    val type: String?,
    val text: String?
)
