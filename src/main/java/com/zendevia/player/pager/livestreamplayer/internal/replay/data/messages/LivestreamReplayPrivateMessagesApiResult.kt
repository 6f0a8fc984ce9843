/*
 * Result of a private-messages fetch: either the parsed messages or a failure with a throwable
 * that may be null.
 */
package com.zendevia.player.pager.livestreamplayer.internal.replay.data.messages

internal sealed interface LivestreamReplayPrivateMessagesApiResult {

    class Success(val messages: LivestreamChatMessages) : LivestreamReplayPrivateMessagesApiResult

    class Failed(val throwable: Throwable?) : LivestreamReplayPrivateMessagesApiResult
}
