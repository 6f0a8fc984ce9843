/*
 * Checks that a grid feed's EventTracker turns tracked events into requests on the recording
 * backend from TestSdk.withBackend: feed pixels under /trk/, VAST tracking URLs from the video's
 * remote VAST document, the video view call and a host purchase report. Each test builds a fresh
 * tracker with gridTracker() and tracks events. It then polls backend.requests with
 * TestSdk.awaitTrue until the expected paths appear, and only then reads query parameters or the
 * JSON in event_properties. The tracking-level test changes a global SDK setting and puts it back
 * to ALL in finally, so later tests start from the default.
 */
package com.zendevia.datatracking

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.backend.StubSdkBackend
import com.zendevia.common.feed.Video
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.di.functions.scope
import com.zendevia.player.common.Playable
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FwTrackingLevel
import com.zendevia.sdk.TestSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Pixel events, the video's remote VAST pixels and purchase tracking (the host's, through FireworkSdk.shopping) reach the backend. */
@RunWith(AndroidJUnit4::class)
class EventTrackingTest {

    /**
     * The id "v1" is the key the tests use in backend.vastPixels, and it is the id in the
     * /api/videos/v1 paths they expect.
     */
    private val video = Video(
        id = "v1", variant = "a", feedResource = null, shareUrl = null, caption = "Clip", isFrameless = false,
        posterId = null, posterUrl = "", playbackUrl = null, width = null, height = null, logo = null,
        products = emptyList(), channelId = "ch1", requiresAccessCode = false, callToAction = null, duration = 10.0,
        badge = null, engagementUrl = "", hashtags = emptyList(), interactions = emptyList(),
        videoSubtitles = emptyList(), vastTag = null, ctaButtonType = null, refVideoId = null,
    )
    /**
     * Playback and full-screen events carry this playable. Its payload is the video above, and its
     * id repeats the video's id.
     */
    private val playable = Playable(
        id = "v1", duration = 10.0, variant = "a", uri = "http://localhost:18765/v1.mp4", engagementUrl = "",
        hashtags = emptyList(), height = null, width = null, payload = video,
    )

    /** The tracker of a grid feed, as a feed view's scope builds it. */
    private fun gridTracker(): EventTracker = scope {
        // The feed-specific bindings that the tracking module reads from this scope. GRID here is
        // what the first test expects back as "grid" in event_properties.
        module {
            singleProvide<String>("embedInstanceId") { "embed-1" }
            singleProvide<Presentation> { Presentation.GRID }
            singleProvide<EventFilterDataStore> { EventFilterDataStore() }
        }
        // The SDK's data tracking module, which is where the provided EventTracker comes from.
        module(dataTrackingServiceScopedModule)
    }.also { it.bind(null) }.provide()

    /**
     * event_properties arrives as a JSON string in the query. getValue throws if the parameter is
     * missing, which fails the test.
     */
    private fun eventProperties(request: StubSdkBackend.Recorded) = JSONObject(request.query.getValue("event_properties"))

    /**
     * The VAST document lists a single start URL that points back at the backend, so firing it
     * shows up as a /vast/start request.
     */
    @Test
    fun pixelsVastPixelsAndPurchaseAreSent() = TestSdk.withBackend { backend ->
        backend.vastPixels["v1"] = """<VAST><Ad><InLine><Creatives><Creative><Linear><TrackingEvents>
            <Tracking event="start">http://localhost:18765/vast/start?video=v1</Tracking>
            </TrackingEvents></Linear></Creative></Creatives></InLine></Ad></VAST>"""
        val tracker = gridTracker()
        tracker.track(TrackingEvent.VisitorEvent.FeedCreationImpression)
        tracker.track(TrackingEvent.PlaybackEvent.OnVideoStartedPlaying(playable, "play-1"))
        // The purchase goes through the SDK-wide shopping object, not the feed's tracker, yet it
        // must reach the same backend.
        FireworkSdk.shopping.trackPurchase("order-7", 19.5, "EUR", "DE")

        // Waits until all four paths have at least one request, in any order. assertTrue fails the
        // test if they never do.
        assertTrue(TestSdk.awaitTrue {
            listOf("/trk/feed:create_feed_impression", "/vast/start", "/api/videos/v1/views", "/trk/user:purchase")
                .all { backend.requests(it).isNotEmpty() }
        })
        // single() also checks that exactly one impression was sent.
        val impression = backend.requests("/trk/feed:create_feed_impression").single()
        assertEquals("grid", eventProperties(impression).getString("presentation"))
        assertEquals(TestSdk.CLIENT_ID, impression.query["oauth_app_uid"])
        // Starting playback also fetches the video's pixels, with the id repeated as the video_id
        // parameter.
        assertEquals("v1", backend.requests("/api/videos/v1/pixels").single().query["video_id"])
        // Purchase details sit under user_data inside event_properties.
        val purchase = eventProperties(backend.requests("/trk/user:purchase").single()).getJSONObject("user_data")
        assertEquals("order-7", purchase.getString("order_id"))
        assertEquals("EUR", purchase.getString("currency"))
    }

    /** Entering full screen fires the video's VAST fullscreen pixels, not its exit ones. */
    @Test
    fun enteringFullScreenFiresTheFullscreenPixels() = TestSdk.withBackend { backend ->
        backend.vastPixels["v1"] = """<VAST><Ad><InLine><Creatives><Creative><Linear><TrackingEvents>
            <Tracking event="fullscreen">http://localhost:18765/vast/fullscreen?video=v1</Tracking>
            <Tracking event="exitFullscreen">http://localhost:18765/vast/exitFullscreen?video=v1</Tracking>
            </TrackingEvents></Linear></Creative></Creatives></InLine></Ad></VAST>"""
        // Only entering full screen is tracked. The document holds both a fullscreen and an
        // exitFullscreen URL.
        gridTracker().track(TrackingEvent.VisitorEvent.OnVideoEnterFullScreen(playable, "play-1"))
        assertTrue(TestSdk.awaitTrue { backend.requests("/vast/").isNotEmpty() })
        // Comparing the whole list, not checking membership, shows that the exitFullscreen URL was
        // not requested.
        assertEquals(listOf("/vast/fullscreen"), backend.requests("/vast/").map { it.path })
    }

    /** A playback pixel reports what started the play as the trigger's value, as the other trackers do. */
    @Test
    fun playbackPixelsReportThePlayTriggersValue() = TestSdk.withBackend { backend ->
        gridTracker().track(TrackingEvent.PlaybackEvent.OnUserEngagedWithIntractableVideo(playable, "play-1"))
        // The event carries only the playable and a play id, yet the pixel must report "swipe" as
        // play_trigger.
        assertTrue(TestSdk.awaitTrue { backend.requests("/trk/engagement:interactable_engaged_view").isNotEmpty() })
        val pixel = backend.requests("/trk/engagement:interactable_engaged_view").single()
        assertEquals("swipe", eventProperties(pixel).getString("play_trigger"))
    }

    /** A tracker sends each pixel with the time it was tracked at, not the time of its first one. */
    @Test
    fun eachPixelCarriesTheTimeItWasTrackedAt() = TestSdk.withBackend { backend ->
        val tracker = gridTracker()
        // sent is 0 and then 1, so each round waits for the count to reach 1 and then 2 before
        // tracking again.
        repeat(2) { sent ->
            Thread.sleep(5)
            tracker.track(TrackingEvent.VisitorEvent.FeedCreationImpression)
            assertTrue(TestSdk.awaitTrue { backend.requests("/trk/feed:create_feed_impression").size == sent + 1 })
        }
        // The destructuring needs at least two recorded impressions.
        val (first, second) = backend.requests("/trk/feed:create_feed_impression").map { it.query["client_event_time"] }
        assertNotEquals(first, second)
    }

    /**
     * Under ESSENTIAL_ONLY, a poll response must still be sent while the feed impression is
     * dropped.
     */
    @Test
    fun essentialOnlyDropsTheEventsTheSettingsBlock() = TestSdk.withBackend { backend ->
        FireworkSdk.setTrackingLevel(FwTrackingLevel.ESSENTIAL_ONLY)
        try {
            val tracker = gridTracker()
            tracker.track(TrackingEvent.VisitorEvent.FeedCreationImpression)
            tracker.track(TrackingEvent.Interactions.SubmitPollResponse(null, null, response = "yes", interactionId = "p1"))
            // The poll response arriving shows the tracker has handled events. The sleep after it
            // gives a dropped impression time to show up if it were sent anyway.
            assertTrue(TestSdk.awaitTrue { backend.requests("/trk/engagement:submit_poll_response").isNotEmpty() })
            Thread.sleep(300)
            // "/trk/feed:" is a prefix, so it counts any feed pixel, not only the impression.
            assertEquals(0, backend.requests("/trk/feed:").size)
        } finally {
            FireworkSdk.setTrackingLevel(FwTrackingLevel.ALL)
        }
    }
}
