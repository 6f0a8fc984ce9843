package io.dravoza.example

import android.app.Activity
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import io.dravoza.dna.core.DnaClient
import io.dravoza.dna.core.PlaybackState

/**
 * A host screen: it initializes the SDK, starts a client for its stream, then plays the client's
 * manifest URL (the local proxy, or the stream itself when the activation refuses the key) and
 * reports playback. The settings come from the intent, else from the
 * system properties dravoza.activationUrl, dravoza.routerUrl, dravoza.key and dravoza.streamUrl.
 */
class ExampleActivity : Activity() {

    private val player = ExamplePlayer()
    private var client: DnaClient? = null
    private var activated = false
    private lateinit var status: TextView
    private val handler = Handler(Looper.getMainLooper())
    private val refresh = object : Runnable {
        override fun run() {
            client?.let { show("activated: $activated\nplaying: ${it.manifestUrl}\nstate: ${it.state}") }
            handler.postDelayed(this, 500)
        }
    }

    private fun setting(name: String) = intent.getStringExtra(name) ?: System.getProperty("dravoza.$name")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        status = TextView(this)
        setContentView(status)
        val streamUrl = setting("streamUrl") ?: return show("No stream to play")
        show("starting")
        DnaClient.initializeApp(this, setting("activationUrl") ?: "", setting("key")) { activated ->
            if (isDestroyed) return@initializeApp
            this.activated = activated
            client = DnaClient.newBuilder()
                    .context(this)
                    .playerInteractor(player)
                    .dravozaKey(setting("key") ?: "")
                    .routerUrl(setting("routerUrl") ?: "")
                    .qosModule(player.qosModule)
                    .start(streamUrl)
            // The player would now open client.manifestUrl; its first frames start the session.
            player.qosModule.report(PlaybackState.BUFFERING)
            player.qosModule.report(PlaybackState.PLAYING)
            refresh.run()
        }
    }

    private fun show(text: String) {
        status.text = text
    }

    override fun onDestroy() {
        handler.removeCallbacks(refresh)
        client?.close()
        super.onDestroy()
    }
}
