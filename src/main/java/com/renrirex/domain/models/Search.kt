/*
 * Closed set of search categories, where each object passes its label up as the overriding name
 * property.
 */
package com.renrirex.domain.models

sealed class Search(override val name : String) : SelriVikCategory {
    data object Articles : Search("Articles")
    data object Highlights : Search("Highlights")
    /**
     * The label has a space, unlike the object's name.
     */
    data object CatchUp : Search("Catch Up")
    data object Presenters : Search("Presenters")

    companion object {
        /**
         * Holds all four categories in a fixed order.
         */
        val list = listOf(Articles, Highlights, CatchUp, Presenters)
    }
}
