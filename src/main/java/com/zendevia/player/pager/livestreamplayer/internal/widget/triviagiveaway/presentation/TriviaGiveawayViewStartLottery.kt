/*
 * Forwards a winner selection only when more than one winner is possible, taking the smaller of
 * winnersCount and the list size; winnersCount 3 with one name gives 1, so nothing fires.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import kotlin.math.min

internal class TriviaGiveawayViewStartLottery(
    private val winnersCount: Int,
    private val winners: List<String>,
    private val onWinnerSelected: ((count: Int, winner: String) -> Unit)?
) : (Int, String) -> Unit {

    override fun invoke(count: Int, winner: String) {
        val maxPossibleWinners = min(winnersCount, winners.size)
        if (maxPossibleWinners > 1) {
            onWinnerSelected?.invoke(count, winner)
        }
    }
}
