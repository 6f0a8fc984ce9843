package com.renrirex.listen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.net.ConnectivityManager
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.renrirex.player.audio.PlaybackService
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import com.renrirex.selrivik.TabPages.nodes
import com.renrirex.selrivik.TabPages.showsAll
import com.renrirex.selrivik.TabPages.tab
import com.renrirex.standin.ContentServer
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The Listen tab: the live radio's button plays the content server's radio stream through the media
 * controller and the app's playback service, and pauses it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = SelriVikApplication::class)
class ListenTest {
    private val context: Application = ApplicationProvider.getApplicationContext()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        server = RenrirexStart.backend()
        RenrirexStart.publish(RenrirexStart.returningUser)
        RenrirexStart.answeredConsent(context)
    }

    @After
    fun tearDown() {
        RenrirexStart.closeAll()
        server.stop()
    }

    @Test
    fun liveRadioPlaysAndPausesThroughThePlaybackService() {
        // The system creates the manifest's playback service for the controller that binds it.
        val service = Robolectric.setupService(PlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaybackService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val activity = RenrirexStart.launch().get()
        // The page auto-plays on Wi-Fi (the setting's default), as the app's network callback last
        // heard: the network is lost here, so the reader's press is what plays it, whichever tests ran before.
        val connectivity = context.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(connectivity.activeNetwork!!) }
        val listen = activity.tab(R.id.nav_graph_listen)
        listen.showsAll("Presented by Alex Morgan")
        // the player of the session the controller connected to (none until it connects)
        val playing = { service.sessions.singleOrNull()?.player?.isPlaying }
        // the player's play/pause button: the page's one control without a label
        val playPause = {
            nodes(listen.requireView()).single { node ->
                SemanticsActions.OnClick in node.config && SemanticsProperties.Text !in node.config &&
                    SemanticsProperties.ContentDescription !in node.config
            }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // the press connects the controller to the service's session, which plays the stream
        playPause()
        assertTrue(RenrirexStart.idleUntil(20_000) { playing() == true })
        assertTrue("/media/radio/live.wav" in server.requested)

        // (the stand-in's radio stream lasts a minute, so it is still playing when paused)
        playPause()
        assertTrue(RenrirexStart.idleUntil { playing() == false })
    }

    @Test
    fun theLiveRadioPageShowsWhenNoScheduledProgrammeIsLeft() {
        server.schedule = JSONArray()
        val activity = RenrirexStart.launch().get()
        activity.tab(R.id.nav_graph_listen).showsAll("Coming up")
    }
}
