/*
 * Drives the player end to end against a fake backend: a channel feed holds an idle livestream and
 * then a completed one, and the player starts on that feed. The test waits for a resumed trailer
 * page and reads its title, then sends a next-click straight to the shared view model and waits
 * for the completed page on the second item. Fragments are found by walking every fragment manager
 * recursively, so pages nested at any depth count. Each feed item comes from one JSON template
 * whose status field the test varies.
 */
package com.zendevia.player.pager.livestreamplayer

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.player.common.PlayerSharedViewModel.UiEvent
import com.zendevia.player.pager.livestreamplayer.completed.CompletedFragment
import com.zendevia.player.pager.livestreamplayer.trailer.TrailerFragment
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.TestSdk
import com.zendevia.sdk.TestSdk.shownId
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** A feed's livestreams open their pages: a scheduled one its trailer page, an ended one the completed page. */
@RunWith(AndroidJUnit4::class)
class LivestreamPagesTest {

    @Test
    fun aScheduledLivestreamShowsItsTrailerPageAndAnEndedOneTheCompletedPage() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:live"] = listOf(livestream("l1", "Spring launch", "idle"), livestream("l2", "Past show", "completed"))
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("live")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val activity = player.get()
        var trailer: TrailerFragment? = null
        // The block stores the fragment it finds so the assertion after it can read the title;
        // only a resumed trailer whose view exists passes.
        assertTrue(TestSdk.awaitTrue {
            trailer = activity.supportFragmentManager.allFragments().filterIsInstance<TrailerFragment>().firstOrNull { it.isResumed }
            trailer?.view != null
        })
        assertEquals("Spring launch", trailer!!.titleView.text.toString())

        // Moves the pager on to l2 by sending the next-click event directly to the shared view
        // model rather than through a button.
        activity.playerSharedViewModel!!.onEvent(UiEvent.OnNextClicked(null, "play-1"))
        var completed: CompletedFragment? = null
        assertTrue(TestSdk.awaitTrue {
            completed = activity.supportFragmentManager.allFragments().filterIsInstance<CompletedFragment>().firstOrNull { it.isResumed }
            // Both parts must hold: the shown item has to be l2, and the completed fragment must
            // have bound its views, or binding would be read as null below.
            activity.shownId() == "l2" && completed?.binding != null
        })
        assertEquals("This livestream has ended", completed!!.binding!!.centerHint.text.toString())
        // Winds the activity down through pause, stop and destroy; the trailing Unit gives the
        // lambda a Unit result instead of the last call's value.
        player.pause().stop().destroy()
        Unit
    }

    /**
     * Flattens the fragment tree depth first: each fragment is listed before the fragments of its
     * childFragmentManager.
     */
    private fun FragmentManager.allFragments(): List<Fragment> =
        fragments.flatMap { listOf(it) + it.childFragmentManager.allFragments() }

    /**
     * Builds a livestream feed item whose status is the only field varied here; a trailer video
     * with id t plus the livestream id is attached under trailer.
     */
    private fun livestream(id: String, caption: String, status: String) = JSONObject(
        """{"__typename":"LiveStream","id":"$id","actionUrl":"","caption":"$caption","keyMoments":[],
           "products":[],"providerInfo":{"name":"ivs"},"replayEnabled":false,"requiresAccessCode":false,
           "scheduledAt":"2030-01-01T10:00:00.000Z","share":{"shareLink":"${TestSdk.BASE_URL}/s/$id"},
           "status":"$status","subtitles":[],"aspectRatio":"9:16"}"""
    ).put("trailer", TestSdk.video("t$id", "$caption trailer"))
}
