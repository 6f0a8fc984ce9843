/*
 * Holds the display state of the pinned chat message as an immutable value. Callers build it
 * through the three companion factories, which keep the expanded flag, the text view state and the
 * arrow direction in step: collapsed pairs with DOWN, expanded pairs with UP, and unpinned hides
 * the message. Coupon data is carried only by the collapsed factory.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.pinmessage

internal data class UiState(
    val messageId: String?,
    val isVisible: Boolean,
    val isMessageVisible: Boolean,
    val message: String? = null,
    val username: String? = null,
    val isExpanded: Boolean,
    val textViewState: TextViewState,
    val arrowRotation: ArrowRotation,
    val couponCode: String? = null,
    val discountDescription: String? = null
) {

    /**
     * Both fields must be present. A coupon code without a description is treated as a plain
     * message.
     */
    fun isCouponMessage(): Boolean {
        return couponCode != null && discountDescription != null
    }

    companion object {

        fun collapsed(
            messageId: String?,
            isVisible: Boolean,
            message: String,
            username: String?,
            couponCode: String?,
            discountDescription: String?
        ): UiState {
            return UiState(
                messageId = messageId,
                isVisible = isVisible,
                isMessageVisible = true,
                isExpanded = false,
                textViewState = TextViewState.collapsed(),
                arrowRotation = ArrowRotation.DOWN,
                message = message,
                username = username,
                couponCode = couponCode,
                discountDescription = discountDescription
            )
        }

        /**
         * No coupon fields are passed here, so any expanded state has isCouponMessage() false.
         * Unlike collapsed, it requires a non-null username.
         */
        fun expanded(
            messageId: String?,
            isVisible: Boolean,
            message: String,
            username: String
        ): UiState {
            return UiState(
                messageId = messageId,
                isVisible = isVisible,
                isMessageVisible = true,
                isExpanded = true,
                textViewState = TextViewState.expanded(),
                arrowRotation = ArrowRotation.UP,
                message = message,
                username = username
            )
        }

        /**
         * Clears messageId and hides only the message. Because isVisible defaults to true, the
         * widget itself can stay shown while it is empty.
         */
        fun unpinned(isVisible: Boolean = true): UiState {
            return UiState(
                messageId = null,
                isVisible = isVisible,
                isMessageVisible = false,
                isExpanded = false,
                textViewState = TextViewState.collapsed(),
                arrowRotation = ArrowRotation.DOWN
            )
        }
    }
}
