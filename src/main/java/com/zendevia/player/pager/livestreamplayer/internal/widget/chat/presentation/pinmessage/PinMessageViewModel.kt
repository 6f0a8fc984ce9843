/*
 * Holds the state of the pinned-message banner in a livestream chat as a single UiState in a
 * StateFlow, and emits one-off expand or collapse actions. Pin events from the optional restream
 * repository and the chat repository are merged, and reset events come on a separate flow; both
 * feed updatePinnedMessageUiState, which replaces, clears or keeps the state. The chat-enabled
 * flow changes only isVisible, independently of the message fields. For coupon pins, toUiState
 * looks up the deal and product in the livestream details, and drops the pin if any piece is
 * missing. toggleViewExpansion rebuilds the state expanded or collapsed and then emits the
 * matching action.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.channelconn.deal.DiscountType
import com.zendevia.channelconn.product.toMoney
import com.zendevia.common.feed.Streamable
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.internal.details.domain.LivestreamDetailsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessagesRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import com.zendevia.shopping.internal.getFormattedPriceOrNull
import com.zendevia.utility.SingleEventFlow
import java.text.NumberFormat
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class PinMessageViewModel(
    private val streamable: Streamable,
    private val localeProvider: LocaleProvider,
    chatMessagesRepository: ChatMessagesRepository,
    restreamMessageRepository: PinMessageRepository?,
    private val detailRepository: LivestreamDetailsRepository,
) : ViewModel() {

    /**
     * Reads the StateFlow value at the moment of the call, so code inside update lambdas that uses
     * this sees the value from before that lambda runs.
     */
    val pinnedMessageUiState: UiState get() = _uiStatesFlow.value
    private val _uiStatesFlow: MutableStateFlow<UiState> = MutableStateFlow(UiState.unpinned())
    val uiStatesFlow: StateFlow<UiState> = _uiStatesFlow

    /**
     * Carries the Expand or Collapse actions sent by sendUiAction, separately from the state.
     */
    private val _uiActionsFlow: MutableSharedFlow<UiAction> = SingleEventFlow()
    val uiActionsFlow: SharedFlow<UiAction> = _uiActionsFlow

    /**
     * Created on first use, so the locale is read once at that point. With two fraction digits, a
     * fraction of 0.125 formats as 12.50 percent in a typical English locale.
     */
    private val percentFormat: NumberFormat by lazy {
        NumberFormat.getPercentInstance(localeProvider.locale)
            .apply { minimumFractionDigits = 2 }
    }

    init {
        // Keeps the pinned message visibility in sync with the chat
        viewModelScope.launch {
            // collectLatest copies only isVisible onto the current state, so a shown message
            // survives the chat being hidden and shown again.
            chatMessagesRepository.chatEnabledFlow.collectLatest { isVisible ->
                _uiStatesFlow.update { it.copy(isVisible = isVisible) }
            }
        }

        // With no restream repository, emptyFlow leaves the chat repository as the only pin source
        // in the merge.
        val restreamPinMessagesFlow = restreamMessageRepository?.pinMessageFlow ?: emptyFlow()
        val chatPinMessagesFlow = chatMessagesRepository.pinMessageFlow

        // onEach suspends while toUiState runs, so merged events are handled one at a time in
        // arrival order, and a slow details lookup delays later pins.
        merge(restreamPinMessagesFlow, chatPinMessagesFlow)
            .filterNotNull()
            .onEach(::updatePinnedMessageUiState)
            .launchIn(viewModelScope)

        // Collected in its own coroutine, so a reset can interleave with the handling of a merged
        // pin event.
        observePinMessageReset(chatMessagesRepository.pinMessageReset)
    }

    private fun observePinMessageReset(pinMessageFlow: Flow<PinMessage>) {
        viewModelScope.launch {
            pinMessageFlow.collect { updatePinnedMessageUiState(it) }
        }
    }

    /**
     * The choice depends on isExpanded in the state at the time of the tap.
     */
    fun toggleViewExpansion() {
        sendUiAction(
            if (pinnedMessageUiState.isExpanded) UiAction.Collapse
            else UiAction.Expand
        )
    }

    private fun sendUiAction(action: UiAction) {
        // The state change and the action emission below are launched as two separate coroutines.
        viewModelScope.launch {
            if (action == UiAction.Collapse) {
                _uiStatesFlow.update {
                    // Collapsing rebuilds the state from the current message, username, coupon
                    // code and description. Null text falls back to an empty string.
                    UiState.collapsed(
                        pinnedMessageUiState.messageId,
                        it.isVisible,
                        pinnedMessageUiState.message ?: "",
                        pinnedMessageUiState.username ?: "",
                        it.couponCode,
                        it.discountDescription,
                    )
                }
            } else if (action == UiAction.Expand) {
                // expanded takes no coupon arguments, so the coupon code and description are
                // copied over from the current state afterwards.
                _uiStatesFlow.update {
                    UiState.expanded(
                        pinnedMessageUiState.messageId,
                        it.isVisible,
                        pinnedMessageUiState.message ?: "",
                        pinnedMessageUiState.username ?: "",
                    ).copy(
                        couponCode = it.couponCode,
                        discountDescription = it.discountDescription,
                    )
                }
            }
        }
        viewModelScope.launch { _uiActionsFlow.emit(action) }
    }

    /**
     * Always starts from a collapsed state, so a new pin resets any expansion. Returns null when
     * coupon data is incomplete, and the caller then keeps the previous state.
     */
    private suspend fun toUiState(
        pinnedMessage: PinMessage.Pinned,
        currentUiStates: UiState,
    ): UiState? {

        val uiState = UiState.collapsed(
            pinnedMessage.messageId,
            currentUiStates.isVisible,
            pinnedMessage.message,
            pinnedMessage.username,
            null,
            null,
        )

        if (!PinMessage.Pinned.isCouponMessageId(pinnedMessage.messageId)) {
            return uiState
        }

        // A null result, a failed Result, or no deal or product with the pinned productId each end
        // with null.
        val livestreamDetail = detailRepository.getLivestreamDetail()?.getOrNull() ?: return null
        val deal = livestreamDetail.deals?.firstOrNull { it.productId == pinnedMessage.productId }
            ?: return null
        val product = livestreamDetail.products?.firstOrNull { it.id == pinnedMessage.productId }
            ?: return null

        // A discount amount that does not parse as a number also yields null.
        val discount = deal.discountAmount.toDoubleOrNull() ?: return null
        val discountText = when (deal.discountType) {
            // A percentage amount of 15 becomes 15 / 100 = 0.15 and is formatted as 15.00 percent.
            // Other discount types are formatted as money in the product's currency, and a null
            // formatted price gives null.
            DiscountType.PERCENTAGE -> percentFormat.format(discount / PERCENTAGE)
            else -> discount
                .toMoney(product.productCurrency)
                .getFormattedPriceOrNull(localeProvider.locale)
        } ?: return null

        // Obtained from the global DI scope. It throws if no Context is registered, and that
        // exception escapes the collecting coroutine.
        val context = GlobalDiScope.provide(createKey("", Context::class.java), ParametersHolder()) as Context?
            ?: throw IllegalStateException("No value found for type ${Context::class.java}")

        return uiState.copy(
            couponCode = deal.couponCode,
            discountDescription = context
                .getString(
                    R.string.fw_livestream_player__discount_description,
                    discountText,
                    product.productName,
                ),
        )
    }

    private suspend fun updatePinnedMessageUiState(pinMessage: PinMessage) {
        when (pinMessage) {
            is PinMessage.Pinned -> {
                toUiState(pinMessage, _uiStatesFlow.value)?.let { newUiState ->
                    _uiStatesFlow.update { newUiState }
                }
            }

            is PinMessage.Unpinned -> {
                // An unpin clears the banner only when it names the message currently shown. A
                // null current id never matches, so unpins for other messages are ignored.
                if (pinnedMessageUiState.messageId != null &&
                    pinnedMessageUiState.messageId == pinMessage.messageId
                ) {
                    _uiStatesFlow.update { UiState.unpinned(it.isVisible) }
                }
            }

            is PinMessage.Reset -> {
                // A reset clears the banner whatever is shown, keeping only visibility.
                _uiStatesFlow.update { UiState.unpinned(it.isVisible) }
            }
        }
    }

    private companion object {
        /**
         * Divisor that turns a whole-number percentage into the fraction expected by the percent
         * formatter.
         */
        const val PERCENTAGE = 100.0
    }

}
