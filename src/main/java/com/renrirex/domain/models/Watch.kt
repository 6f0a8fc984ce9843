/*
 * Closed set of singleton Watch categories, each passing its label as the overridden name.
 */
package com.renrirex.domain.models

sealed class Watch(override val name: String) : SelriVikCategory {
    data object Live : Watch("Live")
    data object Schedule : Watch("Schedule")
    data object CatchUp : Watch("Catch Up")
    data object Shows : Watch("Shows")
    data object Presenters : Watch("Presenters")
    data object Highlights : Watch("Highlights")

    // Not part of the list below
    data object Shorts : Watch("Shorts")

    companion object {
        /**
         * Fixes the order of six categories: Schedule comes last although declared second, and
         * iteration follows this order.
         */
        val list = listOf(
            Live,
            CatchUp,
            Shows,
            Presenters,
            Highlights,
            Schedule
        )
    }
}
