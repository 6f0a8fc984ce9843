package com.zendevia.videofeed

import androidx.recyclerview.widget.RecyclerView
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.example.ExampleActivity
import com.zendevia.player.pager.PlayerActivity
import com.zendevia.sdk.TestSdk
import com.zendevia.sdk.TestSdk.shownId
import com.zendevia.uikit.FireworkImageView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/** The example host's feed view shows its channel's thumbnails, reports them and opens the player at a tapped one, which plays it. */
@RunWith(AndroidJUnit4::class)
class FeedViewTest {

    /**
     * The views request for g2 proves the player got past showing the page to playing the video.
     */
    @Test
    fun feedViewShowsThumbnailsReportsImpressionsAndOpensThePlayerWhichPlaysTheVideo() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:${ExampleActivity.CHANNEL_ID}"] = listOf(TestSdk.video("g1"), TestSdk.video("g2"))
        // Each video's poster and media are keyed by file name, matching the /images and /media
        // URLs that TestSdk.video puts in the feed.
        listOf("g1", "g2").forEach {
            backend.images["$it.jpg"] = TestSdk.png()
            backend.media["$it.mp4"] = TestSdk.wav()
        }
        TestSdk.online()
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup().get()
        val grid = activity.feedView.findViewById<RecyclerView>(R.id.recycler_view)
        // This reads the grid's attached children at each call, so every poll sees the cells as
        // they are then.
        fun thumbnails() = (0 until grid.childCount).map { grid.getChildAt(it).findViewById<FireworkImageView>(R.id.thumbnail) }

        assertTrue(TestSdk.awaitTrue { thumbnails().size == 2 && thumbnails().all { it.isLoaded } })
        // The tracking request proves the shown thumbnails were reported to the backend.
        assertTrue(TestSdk.awaitTrue { backend.requests("/trk/feed:create_thumbnail_impression").isNotEmpty() })

        grid.getChildAt(1).performClick()
        val intent = TestSdk.startedIntent()
        assertEquals(PlayerActivity::class.java.name, intent.component?.className)
        assertEquals(PlayerActivity.EntryPoint.FEED_VIEW, intent.getSerializableExtra("entry_point_arg"))
        // The intent carries index 1, the second cell's position, and the player opened from it
        // must show g2.
        assertEquals(1, intent.getIntExtra("selected_index", -1))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup()
        assertTrue(TestSdk.awaitTrue { player.get().shownId() == "g2" })
        // The tapped video plays: its start reaches the tracker as the video's view.
        assertTrue(TestSdk.awaitTrue { backend.requests("/api/videos/g2/views").isNotEmpty() })
        player.pause().stop().destroy()
        Unit
    }

    /**
     * destroy then init on the same view must bring the one-video feed back into the same
     * RecyclerView.
     */
    @Test
    fun aDestroyedFeedViewShowsItsFeedAgainOnANewInit() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:${ExampleActivity.CHANNEL_ID}"] = listOf(TestSdk.video("g1"))
        backend.images["g1.jpg"] = TestSdk.png()
        TestSdk.online()
        val activity = Robolectric.buildActivity(ExampleActivity::class.java).setup()
        val grid = activity.get().feedView.findViewById<RecyclerView>(R.id.recycler_view)
        assertTrue(TestSdk.awaitTrue { grid.childCount == 1 })

        activity.get().feedView.destroy()
        activity.get().feedView.init()
        // Both the adapter's count and the attached children must be 1 again, not just one of
        // them.
        assertTrue(TestSdk.awaitTrue { grid.adapter?.itemCount == 1 && grid.childCount == 1 })
        activity.pause().stop().destroy()
        Unit
    }
}
