/*
 * Turns the replay action stream into two streams of pin state. One emits, on each reset, the
 * latest pin or unpin found in the replayed history; the other emits each new pin or unpin action
 * as it arrives. Both read actionsRepository.actionsFlow, keep only one kind of replay event, then
 * map actions through mapToPinMessage, which drops every action that is not a pin or an unpin.
 * Each flow is cold and collects its source again for every collector.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.data

import com.zendevia.player.pager.livestreamplayer.internal.replay.data.actions.LivestreamReplayAction
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.ReplayEvent
import com.zendevia.player.pager.livestreamplayer.internal.replay.domain.actions.LivestreamReplayActionsRepository
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessage
import com.zendevia.player.pager.livestreamplayer.internal.widget.chat.domain.PinMessageRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

internal class PinMessagesRepositoryRestreamImpl(actionsRepository: LivestreamReplayActionsRepository) :
    PinMessageRepository {

    override val pinMessageReset: Flow<PinMessage>
    override val pinMessageFlow: Flow<PinMessage>

    init {
        val resetEventFlow = ResetEventFlow(actionsRepository.actionsFlow)
        // filterNotNull drops resets whose history held no pin or unpin, so such a reset emits
        // nothing here rather than signalling a cleared pin.
        pinMessageReset = ResetPinMessageFlow(resetEventFlow).filterNotNull()
        val newEventFlow = NewEventFlow(actionsRepository.actionsFlow)
        pinMessageFlow = NewPinMessageFlow(newEventFlow)
    }

    private inner class ResetEventFlow(private val flow: Flow<ReplayEvent<LivestreamReplayAction>>) :
        Flow<ReplayEvent.ResetEvent<LivestreamReplayAction>> {
        override suspend fun collect(collector: FlowCollector<ReplayEvent.ResetEvent<LivestreamReplayAction>>) {
            // Events that are not resets are skipped, so new actions never reach the reset path.
            flow.collect { replayEvent ->
                if (replayEvent is ReplayEvent.ResetEvent)
                    collector.emit(replayEvent)
            }
        }
    }

    private inner class NewEventFlow(private val flow: Flow<ReplayEvent<LivestreamReplayAction>>) :
        Flow<ReplayEvent.NewEvent<LivestreamReplayAction>> {
        override suspend fun collect(collector: FlowCollector<ReplayEvent.NewEvent<LivestreamReplayAction>>) {
            flow.collect { replayEvent ->
                if (replayEvent is ReplayEvent.NewEvent)
                    collector.emit(replayEvent)
            }
        }
    }


    // Emits the last pin/unpin state found in the replayed history, or null if there is none.
    private inner class ResetPinMessageFlow(private val flow: Flow<ReplayEvent.ResetEvent<LivestreamReplayAction>>) :
        Flow<PinMessage?> {
        override suspend fun collect(collector: FlowCollector<PinMessage?>) {
            flow.collect {
                // Only the latest match counts: a history of Pin(a), another action, Unpin(a) maps
                // to Pinned(a), Unpinned(a), and Unpinned(a) is emitted.
                val pinMessage = it.previousData.mapNotNull(::mapToPinMessage).lastOrNull()
                collector.emit(pinMessage)
            }
        }
    }

    private inner class NewPinMessageFlow(private val flow: Flow<ReplayEvent.NewEvent<LivestreamReplayAction>>) :
        Flow<PinMessage> {
        override suspend fun collect(collector: FlowCollector<PinMessage>) {
            flow.collect {
                val action = it.data
                val pinMessage = mapToPinMessage(action)
                // Unmatched actions are skipped instead of emitted, which keeps this flow's
                // element type non-null.
                if(pinMessage != null)collector.emit(pinMessage)
            }
        }
    }

    /**
     * A pin keeps its message id, text and username, while an unpin carries only the message id.
     */
    private fun mapToPinMessage(action: LivestreamReplayAction): PinMessage? {
        return when (action) {
            is LivestreamReplayAction.PinMessage -> PinMessage.Pinned(
                action.messageId,
                action.messageText,
                action.username
            )

            is LivestreamReplayAction.UnpinMessage -> PinMessage.Unpinned(action.messageId)

            else -> null
        }
    }
}
