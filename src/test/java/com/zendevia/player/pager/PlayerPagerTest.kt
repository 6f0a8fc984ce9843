/*
 * Starts the SDK's full-screen player on a channel feed served by the recording backend and drives
 * it through its shared view model and through taps. Each test registers a feed, calls
 * TestSdk.online(), and starts the player with ViewOptions that name the channel. It then takes
 * the activity controller from TestSdk.startedPlayer, waits for state with awaitTrue, and ends
 * with pause().stop().destroy() so the activity is torn down before the next test.
 * resumedVideoPage finds the resumed VideoPlayerFragment for a video id by walking nested fragment
 * managers. The trailing Unit makes each test lambda end in Unit rather than in the controller
 * that destroy() returns.
 */
package com.zendevia.player.pager

import android.content.pm.PackageManager
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.common.feed.FeedResource
import com.zendevia.di.common.createKey
import com.zendevia.player.common.PlayerFeedElementRepository
import com.zendevia.player.common.PlayerSharedViewModel.UiEvent
import com.zendevia.player.pager.optionmenu.OptionMenuSheetDialogFragment
import com.zendevia.player.pager.videoplayer.VideoPlayerFragment
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.TestSdk
import com.zendevia.sdk.TestSdk.shownId
import com.zendevia.sdk.TestSdk.tap
import com.zendevia.viewoptions.BaseOption
import com.zendevia.viewoptions.ViewOptions
import com.zendevia.shopping.R
import com.zendevia.player.common.R as CommonR
import com.zendevia.player.pager.R as PagerR
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers

/** The full-screen player's pager shows the feed's videos one a page; next and previous move it; its close button takes it into PiP. */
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
        // The page repository is looked up under the empty name, so the key is built with
        // createKey("", ...).
        val pages = activity.scope.provide<PlayerFeedElementRepository>(createKey("", PlayerFeedElementRepository::class.java))

        // Moves forward through the view model, with no extra argument and a play id.
        activity.playerSharedViewModel!!.onEvent(UiEvent.OnNextClicked(null, "play-1"))
        // Both the visible page and the repository's playing element must reach n2.
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "n2" && pages.playingFeedElement?.id == "n2" })

        activity.playerSharedViewModel!!.onEvent(UiEvent.OnPrevClicked(null, "play-2"))
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "n1" && pages.playingFeedElement?.id == "n1" })
        player.pause().stop().destroy()
        Unit
    }

    /** After a video that failed to load leaves the pager, the playing element is the one on the page shown. */
    @Test
    fun afterAFailedVideoLeavesThePagerThePlayingElementIsTheOneShown() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:gone"] = listOf("g1", "g2", "g3").map { TestSdk.video(it) }
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("gone")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val activity = player.get()
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "g1" })
        val pages = activity.scope.provide<PlayerFeedElementRepository>(createKey("", PlayerFeedElementRepository::class.java))

        // Reports g1 as failed, which must take it out of the pager and show g2.
        activity.playerSharedViewModel!!.onEvent(UiEvent.OnVideoFailedToLoad("g1"))
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "g2" })
        activity.playerSharedViewModel!!.onEvent(UiEvent.OnNextClicked(null, "play-1"))
        assertTrue(TestSdk.awaitTrue { activity.shownId() == "g3" })
        // After the failed video left the pager, the repository must name the same element as the
        // shown page, g3.
        assertEquals("g3", pages.playingFeedElement?.id)
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun theVideoPageShowsTheFirstVideoAndItsControlsDriveItsPlayer() = TestSdk.withBackend { backend ->
        val cta = JSONObject("""{"trackUrl":"","type":"shop","typeTranslation":"Shop now","url":"https://shop.example/p1"}""")
        // put returns the JSONObject, so the CTA can be attached inline.
        backend.graphQl.feeds["channel:page"] = listOf(TestSdk.video("p1", "First video").put("callToAction", cta), TestSdk.video("p2"))
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("page")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val activity = player.get()
        // Waits until p1's page is resumed and has its view before reading its binding.
        val page = resumedVideoPage(activity.supportFragmentManager, "p1")
        val binding = page.binding
        assertEquals("First video", binding.titleBar.title.text.toString())
        // The !! fails if the view has no player attached.
        val exoPlayer = binding.videoPlayerView.exoPlayerView.player!!
        // The page starts the visible video; paused, its play/pause button plays it again.
        assertTrue(TestSdk.awaitTrue { exoPlayer.playWhenReady })
        // Pauses through the view model, so the later play comes only from the button.
        activity.playerSharedViewModel!!.onEvent(UiEvent.OnPausePlayer)
        assertTrue(TestSdk.awaitTrue { !exoPlayer.playWhenReady })
        binding.btnPlayPause.performClick()
        assertTrue(exoPlayer.playWhenReady)
        // The call to action shows after its delay; open content shows no access-code gate.
        assertTrue(TestSdk.awaitTrue { binding.ctaButton.visibility == View.VISIBLE })
        assertEquals("Shop now", binding.ctaButton.text.toString())
        // Open content: the gateway container is in the layout but not shown.
        assertFalse(binding.gatewayView.findViewById<View>(CommonR.id.gatewayContainer).isShown)
        // A finger's tap on mute reaches mute, not the call to action or the player; a tap on the call to action opens its URL.
        val muted = page.player.isMuted
        activity.tap(binding.titleBar.muteToggle)
        assertTrue(TestSdk.awaitTrue { page.player.isMuted != muted })
        // No activity started shows that the mute tap did not reach the call to action.
        assertNull(shadowOf(activity).nextStartedActivity)
        activity.tap(binding.ctaButton)
        // The CTA tap must start an activity whose data is the CTA's url.
        assertEquals("https://shop.example/p1", shadowOf(activity).nextStartedActivity.dataString)
        // A tap on the more button opens the more menu, with its share row.
        activity.tap(binding.titleBar.more)
        // The share label comes from resources, so the comparison matches the device's locale.
        val share = activity.getString(PagerR.string.fw_player_pager__btn_share)
        assertTrue(TestSdk.awaitTrue {
            // The menu counts only once its dialog is showing and its title view holds the share
            // label.
            activity.supportFragmentManager.fragments.any {
                it is OptionMenuSheetDialogFragment && it.dialog?.isShowing == true &&
                    it.view?.findViewById<TextView>(PagerR.id.tv_option_menu_selection_title)?.text == share
            }
        })
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun aVideoWithProductsShowsItsProductCard() = TestSdk.withBackend { backend ->
        val product = JSONObject(
            """{"currency":"USD","description":"","externalId":"sku-1","hidePrice":false,"id":"pr1","name":"Red mug",
               "subtitle":null,"options":[],"images":[],"businessStore":{"id":"bs1","name":"Shop"},"customCta":null,"hidden":false,
               "units":[{"externalId":"u-1","id":"u1","image":null,"name":"Mug","options":[],"originalPrice":null,"position":0,
               "price":{"amount":12.5,"currencyCode":"USD"},"url":"https://shop.example/mug"}]}"""
        )
        backend.graphQl.feeds["channel:cards"] = listOf(TestSdk.video("c1").put("products", JSONArray().put(product)))
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("cards")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        // The SDK's product cards over the video show its product, with its price.
        val cards = resumedVideoPage(player.get().supportFragmentManager, "c1").binding.productCardsView
        // Waits until the cards are visible and the title view shows the product's name.
        assertTrue(TestSdk.awaitTrue { cards.isVisible && cards.findViewById<TextView>(R.id.tv_product_title)?.text == "Red mug" })
        assertEquals("$12.50", cards.findViewById<TextView>(R.id.tv_price).text.toString())
        // Its page has no call to action, so no CTA button shows.
        assertFalse(resumedVideoPage(player.get().supportFragmentManager, "c1").binding.ctaButton.isShown)
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun theCloseButtonTakesThePlayerIntoPictureInPictureWhereItPlaysOn() = TestSdk.withBackend { backend ->
        // A device with picture in picture; the host leaves the player's PiP option at its default (on).
        shadowOf(RuntimeEnvironment.getApplication().packageManager).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        backend.graphQl.feeds["channel:pip"] = listOf(TestSdk.video("v1"), TestSdk.video("v2"))
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("pip")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val activity = player.get()
        val binding = resumedVideoPage(activity.supportFragmentManager, "v1").binding
        val exoPlayer = binding.videoPlayerView.exoPlayerView.player!!
        assertTrue(TestSdk.awaitTrue { exoPlayer.playWhenReady })
        // The close button offers PiP; a tap asks Android for it.
        activity.tap(binding.titleBar.close)
        assertTrue(TestSdk.awaitTrue { activity.isInPictureInPictureMode })
        // Android pauses the activity in its PiP window and tells it: the controls hide, the video plays on.
        player.pause()
        // Calls the mode change directly, as Android would after entering PiP.
        activity.onPictureInPictureModeChanged(true, activity.resources.configuration)
        assertTrue(TestSdk.awaitTrue { !binding.titleBar.titleBarContainer.isShown })
        assertTrue(FireworkSdk.isInPip() && exoPlayer.playWhenReady)
        // Expanded back to full screen: the player returns with its controls, still playing.
        ReflectionHelpers.setField(Shadow.extract<Any>(activity), "isInPictureInPictureMode", false)
        activity.onPictureInPictureModeChanged(false, activity.resources.configuration)
        // Resumes the activity once it is back in full screen.
        player.resume()
        assertTrue(TestSdk.awaitTrue { binding.titleBar.titleBarContainer.isShown })
        // Expanding must neither finish the activity nor stop the video.
        assertTrue(!activity.isFinishing && exoPlayer.playWhenReady)
        player.pause().stop().destroy()
        Unit
    }

    @Test
    fun aProtectedVideoShowsTheAccessCodeGate() = TestSdk.withBackend { backend ->
        backend.graphQl.feeds["channel:locked"] = listOf(TestSdk.video("l1").put("requiresAccessCode", true))
        TestSdk.online()
        FireworkSdk.startPlayer(
            ViewOptions.Builder().baseOption(BaseOption.Builder().feedResource(FeedResource.Channel("locked")).build()).build()
        )
        val player = TestSdk.startedPlayer()
        val gate = resumedVideoPage(player.get().supportFragmentManager, "l1").binding.gatewayView
        // The gate's enter button must become shown on the locked video's page.
        assertTrue(TestSdk.awaitTrue { gate.findViewById<View>(CommonR.id.btnEnter).isShown })
        player.pause().stop().destroy()
        Unit
    }

    /** Waits for the resumed page of the video [id], its view made. */
    private fun resumedVideoPage(fragments: FragmentManager, id: String): VideoPlayerFragment {
        // Assigned inside the polled lambda, so the last match is still available after the wait.
        var page: VideoPlayerFragment? = null
        assertTrue(TestSdk.awaitTrue {
            // Only a resumed page with this id counts. Other pages of the pager can be present
            // without being resumed.
            page = fragments.videoPages().firstOrNull { it.isResumed && it.feedElement.id == id }
            // Callers read the page's binding, so its view must exist.
            page?.view != null
        })
        // awaitTrue returned true only once page had a view, so page is set here.
        return page!!
    }

    /**
     * Collects each fragment that is a VideoPlayerFragment, plus those in its child manager, to
     * any depth.
     */
    private fun FragmentManager.videoPages(): List<VideoPlayerFragment> =
        fragments.flatMap { listOfNotNull(it as? VideoPlayerFragment) + it.childFragmentManager.videoPages() }
}
