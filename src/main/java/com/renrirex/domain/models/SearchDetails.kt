/*
 * Search query state, defaulting to an empty phrase and category at offset zero.
 */
package com.renrirex.domain.models

data class SearchDetails(
    val phrase : String = "",
    val categoryName : String = "",
    val offset: Int = 0
)
