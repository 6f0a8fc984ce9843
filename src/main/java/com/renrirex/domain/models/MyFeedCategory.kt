/*
 * Defines a closed set of three feed categories, each with a fixed name.
 */
package com.renrirex.domain.models

sealed class MyFeedCategory(val name: String) {
    data object Shows : MyFeedCategory(SHOWS)
    data object Presenters : MyFeedCategory(PRESENTERS)
    data object Sections : MyFeedCategory(SECTIONS)

    /**
     * These are private, so callers read them only through each object's name.
     */
    companion object {
        private const val SHOWS = "Shows"
        private const val PRESENTERS = "Presenters"
        private const val SECTIONS = "Sections"
    }
}
