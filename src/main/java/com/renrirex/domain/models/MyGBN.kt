/*
 * Closed set of singleton categories, each supplying the name that SelriVikCategory requires.
 */
package com.renrirex.domain.models

sealed class MyGBN(override val name: String) : SelriVikCategory {
    data object MyFeed : MyGBN("My Feed")
    data object Membership : MyGBN("Membership")
    data object GBN : MyGBN("Membership")
    data object LoyaltyPoints : MyGBN("Loyalty Points")
    data object Puzzles : MyGBN("Puzzles")
    data object Saved : MyGBN("Saved Articles")

    companion object {
        /**
         * Returns five of the six objects in this fixed order, leaving GBN out.
         */
        fun getList(): List<MyGBN> = listOf(MyFeed, Membership, Puzzles, Saved, LoyaltyPoints)
    }
}
