/*
 * Fixed categories, each carrying its display name through the inherited name property.
 */
package com.renrirex.domain.models

sealed class Listen(override val name: String) : SelriVikCategory {
    data object Live : Listen("Live")

    data object Shows : Listen("Shows")

    data object Presenters : Listen("Presenters")

    data object Podcasts : Listen("Podcasts")

    companion object {
        /**
         * Holds all four objects in declaration order, with Live first.
         */
        val list = listOf(Live, Shows, Presenters, Podcasts)
    }
}
