/*
 * Models chat pin events: a pinned message, an unpin by message id, or a reset.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain

sealed interface PinMessage {
    data class Pinned(
        val messageId: String,
        val message: String,
        val username: String?
    ) : PinMessage {

        /**
         * For coupon ids the message text carries the product id; otherwise null.
         */
        val productId: String?
            get() = if (isCouponMessageId(messageId)) message else null

        companion object {
            private const val COUPON_MESSAGE_PREFIX = "coupon_message"

            fun isCouponMessageId(messageId: String): Boolean {
                // Case-sensitive prefix test.
                return messageId.startsWith(COUPON_MESSAGE_PREFIX)
            }
        }
    }

    object Reset : PinMessage

    data class Unpinned(val messageId: String) : PinMessage
}
