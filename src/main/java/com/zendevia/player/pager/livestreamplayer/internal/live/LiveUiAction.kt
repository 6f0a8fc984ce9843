/*
 * Defines the closed set of actions for a live stream screen, covering the player, product
 * highlighting and shopping, subtitles, polls and questions. Because the class is sealed, a when
 * over it can be exhaustive without an else branch.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live

import com.zendevia.common.livestream.LivestreamProviderInfo
import com.zendevia.common.product.Product

internal sealed class LiveUiAction {

    object EnteredLivestream : LiveUiAction()

    data class StartLivestreamPlayer(val providerInfo: LivestreamProviderInfo, val startMuted: Boolean) : LiveUiAction()

    object StopLivestreamPlayer : LiveUiAction()

    data class HighlightProducts(val productIds: List<String>) : LiveUiAction()

    /**
     * As a plain class rather than a data class, two instances holding equal product lists still
     * compare unequal.
     */
    class PrepareShopping(val products: List<Product>) : LiveUiAction()

    class RequestShoppingHydration(val products: List<Product>) : LiveUiAction()

    data class UpdateShoppingProducts(val products: List<Product>) : LiveUiAction()

    object ShowShoppingOverlay : LiveUiAction()

    class ShowShoppingProductDetails(val product: Product) : LiveUiAction()

    object SubtitleOpen : LiveUiAction()

    object SubtitleClose : LiveUiAction()

    object HidePoll : LiveUiAction()

    /**
     * Typed to the Show variant, so a poll result state cannot be passed here.
     */
    data class ShowPoll(val state: LiveUiPollState.Show) : LiveUiAction()

    data class ShowPollResult(val state: LiveUiPollState.Result) : LiveUiAction()

    object HideQuestion : LiveUiAction()

    data class ShowQuestion(val state: LiveUiQuestionState.Show) : LiveUiAction()

    data class ShowQuestionResult(val state: LiveUiQuestionState.Result) : LiveUiAction()
}
