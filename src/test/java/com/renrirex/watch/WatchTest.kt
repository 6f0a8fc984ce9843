package com.renrirex.watch

import android.app.Activity
import android.content.pm.PackageManager
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import androidx.compose.ui.semantics.getOrNull
import android.widget.ListView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.media3.ui.PlayerView
import androidx.mediarouter.media.MediaRouter
import androidx.test.core.app.ApplicationProvider
import com.google.android.gms.cast.framework.CastContext
import com.renrirex.player.video.fullscreenplayer.PipPlayerActivity
import com.renrirex.player.video.fullscreenplayer.PlayerActivity
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.TabPages.nodes
import com.renrirex.selrivik.TabPages.press
import com.renrirex.selrivik.TabPages.showsAll
import com.renrirex.selrivik.TabPages.tab
import com.renrirex.selrivik.TabPages.type
import com.renrirex.standin.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowAudioTrack
import org.robolectric.shadows.ShadowDialog
import uk.selrivik.launch.Screens

/**
 * The Watch tab: the live page plays the content server's live stream, full screen in `PlayerActivity`
 * from the player's button, and in `PipPlayerActivity` once left while playing; its shorts block links
 * to the shorts page; catch-up and highlights list
 * their clips; the shows and presenters lists filter by their search; the schedule asks for the
 * notification permission a reminder needs, switches days and searches; the cast button's
 * route chooser lists the Cast framework's receiver, whose session is given the live stream.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class WatchTest {
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(ApplicationProvider.getApplicationContext())
    }

    @After
    fun tearDown() {
        RenrirexStart.closeAll()
        server.stop()
        // a session started here is not a later test's (on a device each start is a new process)
        dropProcessWideCast()
    }

    /** The media router and the cast context are process-wide: drop those a test's start made over its own app. */
    private fun dropProcessWideCast() {
        MediaRouter::class.java.getDeclaredField("sGlobal").apply { isAccessible = true }.set(null, null)
        CastContext::class.java.getDeclaredField("sharedInstance").apply { isAccessible = true }.set(null, null)
    }

    @Test
    fun livePagePlaysTheLiveStream() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        assertFalse("/media/tv/live.wav" in server.requested)
        // the tap swaps the thumbnail for the inline player, which opens the stream the page was given
        watch.press("Play")
        assertTrue(RenrirexStart.idleUntil { "/media/tv/live.wav" in server.requested })
    }

    @Test
    fun livePlayerShowsThePictureOfTheProgrammeOnAir() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        // under the player's Play button, the picture of the programme on air (Breakfast Live's, a solid orange)
        val play = nodes(watch.requireView()).first { "Play" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }.boundsInWindow.center
        val picture = {
            views(watch.requireView()).filterIsInstance<ImageView>().firstOrNull { view ->
                val at = IntArray(2).also { view.getLocationInWindow(it) }
                play.x.toInt() in at[0] until at[0] + view.width && play.y.toInt() in at[1] until at[1] + view.height && view.drawable is BitmapDrawable
            }
        }
        assertTrue(RenrirexStart.idleUntil { RenrirexStart.frame(watch.requireActivity()); picture() != null })
        val bitmap = (picture()!!.drawable as BitmapDrawable).bitmap
        assertEquals(Color.rgb(0xE0, 0x8A, 0x1F), bitmap.getPixel(bitmap.width / 2, bitmap.height / 2))
    }

    @Test
    fun fullScreenButtonOpensThePlayerActivityOnTheLiveStreamAndBackReturnsIt() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        watch.press("Play")
        val fullScreen = { views(watch.requireView()).firstOrNull { it.id == androidx.media3.ui.R.id.exo_fullscreen } }
        assertTrue(RenrirexStart.idleUntil { fullScreen() != null })
        fullScreen()!!.performClick()
        val started = shadowOf(watch.requireActivity().application).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, started?.component?.className)
        // the inline video gives way to the full-screen player, which plays the page's stream
        assertTrue(RenrirexStart.idleUntil { RenrirexStart.frame(watch.requireActivity()); fullScreen() == null })
        val player = Robolectric.buildActivity(PlayerActivity::class.java, started).setup()
        assertEquals(server.baseUrl + "media/tv/live.wav", playing(player.get()))
        // back closes it and hands the video to the page's inline player again
        player.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(player.get().isFinishing)
        assertTrue(RenrirexStart.idleUntil { RenrirexStart.frame(watch.requireActivity()); fullScreen() != null })
        player.pause().stop().destroy()
    }

    @Test
    fun leavingThePlayingLivePageContinuesInPictureInPicture() {
        // a device that supports picture in picture
        shadowOf(ApplicationProvider.getApplicationContext<SelriVikApplication>().packageManager)
            .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true)
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        // Robolectric's audio track takes each write at once, so the stream would end as soon as it loads:
        // for ten seconds, each write to the newest track (the player the page shows; one it dropped is
        // let go, so its release goes on) is held for as long as its sound lasts, as a device's output plays it
        val heldUntil = System.currentTimeMillis() + 10_000
        val tracks = java.util.concurrent.CopyOnWriteArrayList<android.media.AudioTrack>()
        ShadowAudioTrack.addAudioDataListener { track, data, format ->
            tracks.addIfAbsent(track)
            val lasts = data.size * 1000L / (format.sampleRate * format.frameSizeInBytes)
            if (track === tracks.last()) Thread.sleep(minOf(lasts, maxOf(0, heldUntil - System.currentTimeMillis())))
        }
        watch.press("Play")
        assertTrue(RenrirexStart.idleUntil { "/media/tv/live.wav" in server.requested })
        watch.press("Schedule")
        assertTrue(RenrirexStart.idleUntil { shadowOf(watch.requireActivity().application).peekNextStartedActivity() != null })
        val started = shadowOf(watch.requireActivity().application).nextStartedActivity
        assertEquals(PipPlayerActivity::class.java.name, started?.component?.className)
        // built with that intent, it plays the live stream in its picture-in-picture window
        val pip = Robolectric.buildActivity(PipPlayerActivity::class.java, started).setup()
        assertTrue(pip.get().isInPictureInPictureMode)
        assertEquals(server.baseUrl + "media/tv/live.wav", playing(pip.get()))
        // back to the app: the window expanded, back hands its player to the live page's inline player
        val player = views(pip.get().window.decorView).filterIsInstance<PlayerView>().single().player
        pip.get().onPictureInPictureModeChanged(false, pip.get().resources.configuration)
        pip.get().onBackPressedDispatcher.onBackPressed()
        assertTrue(pip.get().isFinishing)
        pip.pause().stop().destroy()
        // the app's live page, shown again in place of the schedule, continues the stream with that same player
        watch.showsAll("Join the live conversation")
        assertTrue(RenrirexStart.idleUntil {
            RenrirexStart.frame(watch.requireActivity())
            views(watch.requireView()).filterIsInstance<PlayerView>().any { it.player === player }
        })
        assertEquals(server.baseUrl + "media/tv/live.wav", player?.currentMediaItem?.localConfiguration?.uri?.toString())
    }

    /** The URI of the item the activity's player view plays. */
    private fun playing(activity: Activity): String? = views(activity.window.decorView).filterIsInstance<PlayerView>()
        .single().player?.currentMediaItem?.localConfiguration?.uri?.toString()

    @Test
    fun showsAndPresentersListsFilterBySearch() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.press("Shows")
        watch.showsAll("Breakfast Live")
        watch.type("zzz")
        assertTrue(RenrirexStart.idleUntil { "Breakfast Live" !in watch.showsAll() })
        watch.type("breakfast")
        watch.showsAll("Breakfast Live")
        watch.press("Presenters")
        watch.showsAll("Alex Morgan")
        watch.type("zzz")
        assertTrue(RenrirexStart.idleUntil { "Alex Morgan" !in watch.showsAll() })
        watch.type("alex")
        watch.showsAll("Alex Morgan")
    }

    @Test
    fun theShortsLinkOpensTheShortsPage() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        // the shorts block closes the live page's feed: scroll down to its headline link
        val feed = { nodes(watch.requireView()).first { SemanticsProperties.VerticalScrollAxisRange in it.config } }
        assertTrue(RenrirexStart.idleUntil { feed().config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f)
            RenrirexStart.frame(watch.requireActivity())
            "All shorts" in texts(watch.requireView())
        })
        watch.press("All shorts")
        // the shorts page (its title) in place of the live page
        assertTrue(RenrirexStart.idleUntil { watch.showsAll("Shorts").let { "Latest shorts" !in it && "Join the live conversation" !in it } })
    }

    @Test
    fun catchUpAndHighlightsListTheirClips() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.press("Catch Up")
        watch.showsAll("Breakfast Live, Monday")
        watch.press("Highlights")
        watch.showsAll("The week in review, in ninety seconds")
    }

    @Test
    fun castButtonsSessionIsGivenTheLiveStream() {
        dropProcessWideCast()
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.showsAll("Join the live conversation")
        watch.press("Cast")
        // the route chooser the cast button opens lists the Cast framework's receiver
        val chooser = ShadowDialog.getLatestDialog()
        val routes = { views(chooser.window!!.decorView).filterIsInstance<ListView>().single() }
        val receiver = { (0 until routes().count).firstOrNull { (routes().getItemAtPosition(it) as MediaRouter.RouteInfo).name == "Living room TV" } }
        assertTrue(RenrirexStart.idleUntil { receiver() != null })
        // choosing it starts a session, and the live page's player hands the receiver its stream
        val position = receiver()!!
        routes().performItemClick(routes().adapter.getView(position, null, routes()), position, 0)
        val client = { CastContext.getSharedInstance()?.sessionManager?.currentCastSession?.remoteMediaClient }
        assertTrue(RenrirexStart.idleUntil { client()?.mediaInfo != null })
        assertEquals(server.baseUrl + "media/tv/live.wav", client()!!.mediaInfo!!.contentId)
    }

    private fun texts(v: View): List<String> = ArrayList<String>().also { Screens.texts(v, it) }

    private fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    @Test
    fun scheduleRemindsSwitchesDaysAndSearches() {
        val watch = RenrirexStart.launch().get().tab(R.id.nav_graph_watch)
        watch.press("Schedule")
        watch.showsAll("Breakfast Live")
        // a reminder needs the notification permission, which the app asks for first
        watch.press("reminder")
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(RenrirexStart.idleUntil { watch.getString(R.string.notification_permission_dialog_title) in texts(dialog) })
        press(dialog, "OK")

        // tomorrow, by its weekday (the strip labels today "Today", and only the days near it are composed)
        watch.press(java.time.LocalDate.now().plusDays(1).dayOfWeek.getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH))
        assertTrue(RenrirexStart.idleUntil { "Breakfast Live" !in watch.showsAll() })
        watch.press("Today")
        watch.showsAll("Breakfast Live")

        nodes(watch.requireView()).first { SemanticsProperties.ToggleableState in it.config }
            .config[SemanticsActions.OnClick].action!!.invoke()
        watch.type("zzz")
        assertTrue(RenrirexStart.idleUntil { "Breakfast Live" !in watch.showsAll() })
        watch.type("breakfast")
        watch.showsAll("Breakfast Live")
    }
}
