package com.renrirex.listen

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import androidx.media3.session.MediaSessionService
import androidx.test.core.app.ApplicationProvider
import com.renrirex.player.audio.PlaybackService
import com.renrirex.selrivik.R
import com.renrirex.selrivik.RenrirexStart
import com.renrirex.selrivik.SelriVikApplication
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import com.renrirex.selrivik.TabPages.nodes
import com.renrirex.selrivik.TabPages.showsAll
import com.renrirex.selrivik.TabPages.tab
import com.renrirex.standin.ContentServer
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
 * The Listen tab: the live radio plays the content server's radio stream through the media
 * controller and the app's playback service, and pauses.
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
    fun tearDown() = server.stop()

    @Test
    fun liveRadioPlaysAndPausesThroughThePlaybackService() {
        // The system creates the manifest's playback service for the controller that binds it.
        val service = Robolectric.setupService(PlaybackService::class.java)
        shadowOf(context).setComponentNameAndServiceForBindService(
            ComponentName(context, PlaybackService::class.java),
            service.onBind(Intent(MediaSessionService.SERVICE_INTERFACE)),
        )
        val listen = RenrirexStart.launch().get().tab(R.id.nav_graph_listen)
        listen.showsAll("Presented by Alex Morgan")
        // the session the controller connected to (none until it connects)
        val playing = { service.sessions.singleOrNull()?.player?.isPlaying }

        // the player's play/pause button: the page's one control without a label
        val playPause = {
            nodes(listen.requireView()).single { node ->
                SemanticsActions.OnClick in node.config && SemanticsProperties.Text !in node.config &&
                    SemanticsProperties.ContentDescription !in node.config
            }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        // a click before the controller has connected to the service's session has no player to reach
        assertTrue(RenrirexStart.idleUntil { playing() != null })
        playPause()
        assertTrue(RenrirexStart.idleUntil { playing() == true })
        assertTrue("/media/radio/live.wav" in server.requested)

        playPause()
        assertTrue(RenrirexStart.idleUntil { playing() == false })
    }

}
