/*
 * Three end-to-end tests run a replayed livestream through the player against a fake backend. The
 * feed item carries a replay URL and status replay, and per-stream documents served under keys
 * such as r1/detail, r1/actions and r1/messages give the detail, the timed actions and the chat
 * history. Each test waits for the resumed replay fragment, checks that the player is set to play
 * the replay's media, then seeks and pushes a progress tick by hand so the timed pin, chat, poll
 * and link entries come due. Visible text is gathered by walking the view tree, so checks see only
 * what is on screen.
 */
package com.zendevia.player.pager.livestreamplayer

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.player.common.Progress
import com.zendevia.player.common.videoPlayer.VideoPlayerView
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragment
import com.zendevia.player.pager.livestreamplayer.replay.ReplayFragmentV2
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FwLivestreamPlayerVersion
import com.zendevia.sdk.TestSdk
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A replayed livestream in a feed opens its replay page, which plays the replay and replays its events and chat as the playhead moves. */
@RunWith(AndroidJUnit4::class)
class ReplayPageTest {

    @Test
    fun aReplayedLivestreamPlaysItsReplayAndReplaysItsPinnedMessageAndChatAtThePlayhead() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:replays"] = listOf(replayedLivestream("r1", "Spring launch"))
        // The detail enables chat in replay and lists no interactions, so the only timed entries
        // are the pinned message and the chat line below.
        backend.liveStreamDocuments["r1/detail"] =
            """{"disabled_entities":[],"interactions":[],"chat_in_replay_enabled":true,
               "scheduled_at":"2026-01-01T10:00:00.000Z","started_at":"2026-01-01T10:00:00.000Z","video_id":"r1"}"""
        // A single pin_message action at an elapsed time of 30 s, carrying the text the test later
        // looks for.
        backend.liveStreamDocuments["r1/actions"] =
            """{"entries":[{"action_id":"x1","elapsed_time":30,"action_type":"pin_message",
               "payload":{"message_id":"m1","text":"Welcome to the replay","username":"host"}}]}"""
        backend.liveStreamDocuments["r1/messages"] =
            """{"entries":[{"id":"c1","status":"approved","elapsed_time":40,"inserted_at":"2026-01-01T10:00:40.000Z",
               "username":"ann","user_type":"viewer","text":"Great show"}]}"""
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("replays")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        var replay: ReplayFragment? = null
        assertTrue(TestSdk.awaitTrue {
            replay = player.get().supportFragmentManager.allFragments().filterIsInstance<ReplayFragment>().firstOrNull { it.isResumed }
            replay?.view != null
        })
        val root = replay!!.requireView()
        // Reaches the ExoPlayer behind the fragment's VideoPlayerView; the !! fails the test if no
        // player is attached yet.
        val exoPlayer = root.findViewById<VideoPlayerView>(R.id.video_player_view).exoPlayerView.player!!
        // playWhenReady turning true shows the page asked to play; the URI check ties the media to
        // the feed item's replayUrl rather than its trailer.
        assertTrue(TestSdk.awaitTrue { exoPlayer.playWhenReady })
        assertTrue(exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/r1.mp4"))

        // Before the pin's 30 s and the chat message's 40 s neither shows; the seek bar let go at 60 s and
        // the player's progress past it (no decoder here, so the tick the player would send is sent as
        // it) replay both, whether or not the replay's chat history has loaded by then.
        assertTrue(root.texts().none { it.contains("Welcome to the replay") || it.contains("Great show") })
        // 60_000 ms is the 60 s named above, past both the pin at 30 s and the chat at 40 s.
        replay!!.onSeekToListener(60_000)
        replay!!.onProgressChanged(Progress(120_000, 61_000, 0))
        // Each text is awaited on its own, because the pin and the chat come from separate
        // documents and may appear in either order.
        assertTrue(TestSdk.awaitTrue { root.texts().any { it.contains("Welcome to the replay") } })
        assertTrue(TestSdk.awaitTrue { root.texts().any { it.contains("Great show") } })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun aReplayWhosePrivateChatHistoryHoldsAnIncompleteEntryStillReplaysItsChat() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:replays-p"] = listOf(replayedLivestream("r3", "Winter launch"))
        // The same detail as r1, so chat in replay is on for r3.
        backend.liveStreamDocuments["r3/detail"] =
            """{"disabled_entities":[],"interactions":[],"chat_in_replay_enabled":true,
               "scheduled_at":"2026-01-01T10:00:00.000Z","started_at":"2026-01-01T10:00:00.000Z","video_id":"r3"}"""
        // No actions, so the only timed entries come from the two chat histories.
        backend.liveStreamDocuments["r3/actions"] = """{"entries":[]}"""
        // A private message without its text: the private history is skipped, the page goes on.
        backend.liveStreamDocuments["r3/private_messages"] = """{"entries":[{"id":"p1","elapsed_time":35}]}"""
        backend.liveStreamDocuments["r3/messages"] =
            """{"entries":[{"id":"c1","status":"approved","elapsed_time":40,"inserted_at":"2026-01-01T10:00:40.000Z",
               "username":"ann","user_type":"viewer","text":"Great show"}]}"""
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("replays-p")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        var replay: ReplayFragment? = null
        assertTrue(TestSdk.awaitTrue {
            replay = player.get().supportFragmentManager.allFragments().filterIsInstance<ReplayFragment>().firstOrNull { it.isResumed }
            replay?.view != null
        })
        // Waits until the private history has been requested, so the seek below happens after the
        // page has met the incomplete entry, not before it was fetched.
        assertTrue(TestSdk.awaitTrue { backend.requests("/api/live_streams/r3/private_messages").isNotEmpty() })
        replay!!.onSeekToListener(60_000)
        replay!!.onProgressChanged(Progress(120_000, 61_000, 0))
        // Passing here means the public message c1 loaded and replayed even though the private
        // entry p1 has no text.
        assertTrue(TestSdk.awaitTrue { replay!!.requireView().texts().any { it.contains("Great show") } })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun withTheSecondLivestreamPlayerAReplayedLivestreamOpensTheSecondReplayPageWhichShowsItsPollAndLinkAtThePlayhead() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:replays-v2"] = listOf(replayedLivestream("r2", "Autumn launch"))
        // Two interactions: a poll whose tally is 3 Red and 1 Blue out of 4 in total, and a link;
        // neither shows until an action highlights it.
        backend.liveStreamDocuments["r2/detail"] =
            """{"disabled_entities":[],"chat_in_replay_enabled":true,"video_id":"r2",
               "scheduled_at":"2026-01-01T10:00:00.000Z","started_at":"2026-01-01T10:00:00.000Z",
               "interactions":[{"id":"poll-1","interaction_type":"poll","prompt":"Which colour?",
               "options":[{"text":"Red"},{"text":"Blue"}],"tally":{"Red":3,"Blue":1,"total":4}},
               {"id":"link-1","interaction_type":"link","prompt":"Shop the look","interactive_url":"https://shop.example/look"}]}"""
        // Both highlight_entity actions fall at 30 s, one for each interaction id, so a single
        // seek past 30 s brings both due.
        backend.liveStreamDocuments["r2/actions"] =
            """{"entries":[{"action_id":"a1","elapsed_time":30,"action_type":"highlight_entity",
               "payload":{"entity_id":"poll-1","entity_type":"poll"}},{"action_id":"a2","elapsed_time":30,
               "action_type":"highlight_entity","payload":{"entity_id":"link-1","entity_type":"link"}}]}"""
        TestSdk.online()
        // Set before startPlayer; the test then looks for ReplayFragmentV2 instead of
        // ReplayFragment, and finally puts V1 back even if an assertion throws.
        FireworkSdk.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V2)
        try {
            FireworkSdk.startPlayer(
                ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("replays-v2")).build()).build()
            )
            val player = TestSdk.startedPlayer()
            var replay: ReplayFragmentV2? = null
            assertTrue(TestSdk.awaitTrue {
                replay = player.get().supportFragmentManager.allFragments().filterIsInstance<ReplayFragmentV2>().firstOrNull { it.isResumed }
                replay?.view != null
            })
            val exoPlayer = replay!!.requireView().findViewById<VideoPlayerView>(R.id.video_player_view).exoPlayerView.player!!
            assertTrue(TestSdk.awaitTrue { exoPlayer.playWhenReady })
            assertTrue(exoPlayer.currentMediaItem!!.localConfiguration!!.uri.toString().endsWith("/media/r2.mp4"))
            val root = replay!!.requireView()
            // The caption from the feed item must be one of the page's visible texts.
            assertTrue(root.texts().contains("Autumn launch"))

            // The poll highlighted at 30 s shows with its tally (Blue 1 of 4) once the playhead passes it. The seek
            // repeats until then: a reset before the poll's repository has loaded the details is not heard.
            assertTrue(root.texts().none { it.contains("Which colour?") || it.contains("Shop the look") })
            assertTrue(TestSdk.awaitTrue {
                replay!!.onSeekToListener(60_000)
                replay!!.onProgressChanged(Progress(120_000, 61_000, 0))
                root.texts().contains("Which colour?")
            })
            // Blue's share is 1 / 4 = 0.25, shown as 25.00% with two decimals; both strings must
            // be whole texts of visible TextViews, since contains compares exact strings.
            assertTrue(TestSdk.awaitTrue { root.texts().containsAll(listOf("Blue", "25.00%")) })
            // The link highlighted at 30 s shows in the page's header.
            assertTrue(TestSdk.awaitTrue { root.texts().contains("Shop the look") })
            player.pause().stop().destroy()
        } finally {
            FireworkSdk.setLivestreamPlayerVersion(FwLivestreamPlayerVersion.V1)
        }
        Unit
    }

    /**
     * Collects the text of every visible TextView under this view, depth first. isShown is false
     * when this view or any ancestor is not visible, so a hidden subtree adds nothing; views that
     * are neither a TextView nor a ViewGroup add nothing either.
     */
    private fun View.texts(): List<String> = when {
        !isShown -> emptyList()
        this is TextView -> listOf(text.toString())
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Lists each fragment, then recursively the fragments of its child manager.
     */
    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    /**
     * Feed item for a livestream with status replay and replayEnabled true; its replayUrl ends in
     * /media/<id>.mp4, which the media-URI checks match.
     */
    private fun replayedLivestream(id: String, caption: String) = JSONObject(
        """{"__typename":"LiveStream","id":"$id","actionUrl":"","caption":"$caption","keyMoments":[],
           "products":[],"providerInfo":{"name":"ivs"},"replayEnabled":true,"requiresAccessCode":false,
           "replay":{"replayUrl":"${TestSdk.BASE_URL}/media/$id.mp4"},
           "startedAt":"2026-01-01T10:00:00.000Z","scheduledAt":"2026-01-01T10:00:00.000Z",
           "share":{"shareLink":"${TestSdk.BASE_URL}/s/$id"},"status":"replay","subtitles":[],"aspectRatio":"9:16"}"""
    ).put("trailer", TestSdk.video("t$id", "$caption trailer"))
}
