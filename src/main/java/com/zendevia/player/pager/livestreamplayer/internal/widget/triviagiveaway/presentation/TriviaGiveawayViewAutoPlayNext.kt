/*
 * After a 7 second pause, advances the question pager one page and schedules the next step through
 * startAutoPlay; at the last page or with auto-play off, it stops and hides the progress bar.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.view.View
import kotlinx.coroutines.delay

internal suspend fun TriviaGiveawayView.autoPlayNext(currentPosition: Int, totalQuestions: Int) {
        delay(7000L)

        val nextPosition = currentPosition + 1
        // With currentPosition 2 and totalQuestions 3, nextPosition is 3, which fails the bound
        // and ends auto-play.
        if (nextPosition < totalQuestions && isAutoPlayEnabled) {
            isScrollingProgrammatically = true
            viewModel.updateCurrentIndex(nextPosition)
            binding.questionContainer.setCurrentItem(nextPosition, true)
            binding.questionContainer.postDelayed({
                // Rechecked after 150 ms, so a switch-off in that gap ends the chain.
                if (isAutoPlayEnabled) {
                    startAutoPlay(nextPosition, totalQuestions)
                }
            }, 150)
        } else {
            // No further question or auto-play turned off — stop auto-play
            stopAutoPlay()
            binding.autoPlayProgressBar.visibility = View.GONE
            isAutoPlayEnabled = false
        }
    }
