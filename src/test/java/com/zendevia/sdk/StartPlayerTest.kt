/*
 * Starts the player three ways against the fake backend: with view options naming a playlist, with
 * a share URL and options naming no feed, and with a share URL that lacks its fw_video query. The
 * first two must succeed and show the first video of their feed, s1 and s3, while the last must
 * return a Failure.
 */
package com.zendevia.sdk

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.sdk.TestSdk.shownId
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** The host starts the full-screen player by view options or by a share URL, on the right video. */
@RunWith(AndroidJUnit4::class)
class StartPlayerTest {

    /**
     * A null resource leaves the choice of feed to the share URL passed beside the options.
     */
    private fun options(resource: FeedResource?) =
        ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(resource).build()).build()

    @Test
    fun playerStartsOnTheVideoOfTheViewOptionsOrOfTheShareUrl() = TestSdk.withBackend { backend ->
        val url = "${TestSdk.BASE_URL}/s/s3?fw_video=s3"
        backend.graphQl.feeds["playlist:c1:pl1"] = listOf(TestSdk.video("s1"), TestSdk.video("s2"))
        // The share feed is keyed by the whole URL, query included, so only that exact string
        // finds s3 and s4.
        backend.graphQl.feeds["share:$url"] = listOf(TestSdk.video("s3"), TestSdk.video("s4"))
        TestSdk.online()

        assertEquals(PlayerLaunchResult.Success, FireworkSdk.startPlayer(options(FeedResource.Playlist("c1", "pl1"))))
        val byOptions = TestSdk.startedPlayer()
        assertTrue(TestSdk.awaitTrue { byOptions.get().shownId() == "s1" })
        byOptions.pause().stop().destroy()

        assertEquals(PlayerLaunchResult.Success, FireworkSdk.startPlayer(options(null), url))
        val byShareUrl = TestSdk.startedPlayer()
        assertTrue(TestSdk.awaitTrue { byShareUrl.get().shownId() == "s3" })
        byShareUrl.pause().stop().destroy()

        // The same path without the fw_video query has no feed under its key and must be refused
        // with a Failure.
        assertTrue(FireworkSdk.startPlayer(options(null), "${TestSdk.BASE_URL}/s/s3") is PlayerLaunchResult.Failure)
    }
}
