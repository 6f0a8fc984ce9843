/*
 * Tests the SDK's livestream channel client against a socket that TestSdk's backend serves.
 * livestreamScope builds a DI scope with the feed element id, embed instance id and compact-story
 * flag, plus the channel connector module. The test then takes the poll source, the product source
 * and the socket controller from that scope. Listeners start before connect so that nothing sent
 * on join is missed. The test then checks the join message, the poll reset from the join reply, a
 * broadcast product highlight, a vote, and disconnect.
 */
package com.zendevia.channelconn

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.channelconn.poll.LivestreamPollDataSource
import com.zendevia.channelconn.poll.LivestreamPollHighlightEvent
import com.zendevia.channelconn.poll.LivestreamPollInteractResult
import com.zendevia.channelconn.poll.LivestreamPollTally
import com.zendevia.channelconn.product.LivestreamProductDataSource
import com.zendevia.channelconn.product.LivestreamProductHighlightEvent
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.functions.scope
import com.zendevia.sdk.TestSdk
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The livestream channel connection, as the SDK starts it: a livestream's scope with the channel
 * connector module joins its channel on the stand-in socket (the manifest's `fw_web_socket`), and
 * what the channel says arrives as entity events in the data sources the live widgets read.
 */
@RunWith(AndroidJUnit4::class)
class ChannelConnectionTest {

    /**
     * Each call builds a new scope, so each test works with its own data sources and controller.
     */
    private fun livestreamScope(id: String) = scope {
        module {
            singleProvide<String>("feedElementId") { id }
            singleProvide<String>("embedInstanceId") { "embed-1" }
            singleProvide<Boolean>("isInCompactStoryBlockQualifier") { false }
        }
        module(channelConnectorScopedModule())
    }

    @Test
    fun joinedChannelDeliversHighlightsAndTakesVotes() = TestSdk.withBackend { backend ->
        val channels = backend.liveSocket
        // Livestream 42 is given a join reply with one highlighted poll, whose tally is 2 yes
        // votes out of a total of 2.
        channels.livestreams["42"] = mapOf(
            "highlighted_entities" to listOf(mapOf("entity_id" to "poll-1", "entity_type" to "poll", "tally" to mapOf("yes" to 2, "total" to 2))),
        )
        val scope = livestreamScope("42")
        val polls = scope.provide<LivestreamPollDataSource>()
        val products = scope.provide<LivestreamProductDataSource>()
        runBlocking {
            withTimeout(20_000) {
                // UNDISPATCHED runs each async body at once up to its first suspension. Both
                // collectors are therefore listening before connect sends the join, so the reset
                // event from the join reply cannot slip past them.
                val pollReset = async(start = CoroutineStart.UNDISPATCHED) { polls.pollHighlightEventFlow.first() }
                val productHighlight = async(start = CoroutineStart.UNDISPATCHED) {
                    // The product flow may emit other events first, and the predicate skips them
                    // until a single-entity event arrives.
                    products.productHighlightEventFlow.first { it is LivestreamProductHighlightEvent.SingleEvent }
                }
                val controller = scope.provide<LivestreamWebSocketController>()
                assertEquals(LivestreamWebSocketConnectResult.Success, controller.connect())

                // single fails unless exactly one join for this topic reached the socket.
                val join = channels.received.single { it.event == "phx_join" && it.topic == "live_stream:42" }
                assertEquals("embed-1", join.payload["uuid"])
                // The socket's query must carry the device id from the global scope as its guest
                // id.
                assertEquals(true, join.query.contains("guest_id=" + GlobalDiScope.provide<String>("DEVICE_ID_QUALIFIER")))
                // The join reply's highlighted poll, with its tally.
                val poll = LivestreamEntity.PollEntity("poll-1", LivestreamPollTally(mapOf("yes" to 2), 2))
                // The join data's tally of yes 2 and total 2 becomes a count map with only the yes
                // entry, plus a separate total of 2.
                assertEquals(LivestreamPollHighlightEvent.ResetEvent(poll), pollReset.await())

                // broadcast's result is expected to be 1, which is this one joined connection
                // receiving the highlight.
                assertEquals(1, channels.broadcast("live_stream:42", "highlight_entity", mapOf("payload" to mapOf("entity_id" to "p-7", "entity_type" to "product"))))
                assertEquals(
                    LivestreamProductHighlightEvent.SingleEvent.Highlighted(LivestreamEntity.ProductEntity("p-7")),
                    productHighlight.await(),
                )

                assertEquals(LivestreamPollInteractResult.Success, polls.pollInteract("poll-1", "yes"))
                // The vote must reach the socket as exactly one interaction event, carrying the
                // poll id and the chosen value.
                val vote = channels.received.single { it.event == "interaction" }.payload
                assertEquals(mapOf("interaction_id" to "poll-1", "value" to "yes"), vote)
                assertEquals(LivestreamWebSocketDisconnectResult.Success, controller.disconnect())
            }
        }
    }

    @Test
    fun channelOfAnUnknownLivestreamIsRejectedWithTheServersReason() = TestSdk.withBackend {
        // Livestream 404 is given no join reply here, so its join is refused with the server's
        // reason.
        val controller = livestreamScope("404").provide<LivestreamWebSocketController>()
        // withTimeout bounds connect, so a join that never gets a reply fails the test instead of
        // hanging it.
        val result = runBlocking { withTimeout(20_000) { controller.connect() } }
        assertEquals(LivestreamWebSocketConnectResult.Failure.ConnectionRejected("unknown livestream"), result)
    }
}
