/*
 * Holds favourite topic, presenter and show names, each defaulting to an empty list.
 */
package com.renrirex.domain.models

data class Favourites(
    val topics: List<String> = emptyList(),
    val presenters: List<String> = emptyList(),
    val shows: List<String> = emptyList()
) {

    /**
     * The when has no else branch, so every FavouriteKind value needs its own case here.
     */
    fun entriesFor(kind: FavouriteKind): List<String>{
        return when(kind){
            FavouriteKind.Topics -> topics
            FavouriteKind.Presenters -> presenters
            FavouriteKind.Shows -> shows
        }
    }
}
