/*
 * Names each kind of headline link and gives it a fixed type string, exposed through the type
 * property.
 */
package com.renrirex.domain.models

sealed class HeadlineLinkType(val type: String) {
    /**
     * Private, so outside code reads these strings only through each object's type property.
     */
    private companion object {
        const val HIGHLIGHTS = "clips"
        const val SHORTS = "shorts"
        const val SHOWS = "shows"
        const val SCHEDULE = "schedule"
    }

    data object Highlights : HeadlineLinkType(HIGHLIGHTS)
    data object Shorts : HeadlineLinkType(SHORTS)
    data object Shows : HeadlineLinkType(SHOWS)
    data object Schedule : HeadlineLinkType(SCHEDULE)
}
