package com.zendevia.player.pager

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.createKey
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel.UiEvent
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.TestSdk
import com.zendevia.sdk.TestSdk.shownId
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Job 4: the full-screen player's pager shows the feed's videos one a page; next and previous move it. */
@RunWith(AndroidJUnit4::class)
class PlayerPagerTest {

    @Test
    fun nextAndPreviousMoveThePagerAndThePlayingVideo() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:pager"] = listOf("n1", "n2", "n3").map { TestSdk.video(it) }
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("pager")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val activity = player.get()
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "n1" })
        val pages = activity.scope.provide<PlayerFeedElementRepository>(createKey("", PlayerFeedElementRepository::class.java))

        activity.playerSharedViewModel!!.onEvent(UiEvent.OnNextClicked(null, "play-1"))
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "n2" && pages.playingFeedElement?.id == "n2" })

        activity.playerSharedViewModel!!.onEvent(UiEvent.OnPrevClicked(null, "play-2"))
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "n1" && pages.playingFeedElement?.id == "n1" })
        player.pause().stop().destroy()
        Unit
    }
}
