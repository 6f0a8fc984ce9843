/*
 * Two-case outcome of a public history fetch: Success carries the parsed ChatMessages, and Failed
 * carries the transport or JSON error, typed as nullable.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data.messages

import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.ChatMessages

internal sealed interface LivestreamHistoryMessagesApiResult {
    class Success(val messages: ChatMessages) : LivestreamHistoryMessagesApiResult
    class Failed(val throwable: Throwable?) : LivestreamHistoryMessagesApiResult
}
