package io.dravoza.dna.core

import android.content.Context
import io.dravoza.dna.core.context.DnaContext
import io.dravoza.dna.core.context.DnaContextFactory
import io.dravoza.dna.core.utils.Lookup
import okhttp3.HttpUrl.Companion.toHttpUrl

/**
 * A peer-assisted delivery session for one stream. The host plays manifestUrl, a local proxy
 * address, instead of the stream's own URL.
 *
 * ```
 * DnaClient.initializeApp(context, activationUrl, dravozaKey) { activated -> }
 * val client = DnaClient.newBuilder()
 *         .context(context)
 *         .playerInteractor(playerInteractor)
 *         .routerUrl(routerUrl)
 *         .start(streamUrl)
 * player.play(client.manifestUrl)
 * ```
 */
class DnaClient private constructor(
        private val dnaContext: DnaContext?,
        private val streamUrl: String
) : AutoCloseable {

    /** The URL the player must load: the local proxy, or the stream itself when not activated. */
    val manifestUrl: String
        get() = dnaContext?.sessionInformation?.media?.localManifestUrl?.toString() ?: streamUrl

    /** The session's state; TERMINATED once closed, DEFINITELY_DISABLED when not activated. */
    val state: State
        get() = dnaContext?.stateManager?.currentState ?: State.DEFINITELY_DISABLED

    /** Reports the state and the amounts downloaded, as the peer agent counts them. */
    fun getPublicAnalytics(informationCallback: InformationCallback) {
        dnaContext?.analyticsService?.getPublicAnalytics(informationCallback)
    }

    override fun close() {
        dnaContext?.close()
    }

    private class Builder : DnaClientBuilder, InteractorBuilder<Configure>, Configure {
        private lateinit var context: Context
        private lateinit var playerInteractor: PlayerInteractor
        private var dravozaKey: String? = null
        private var routerUrl: String? = null
        private var contentId: String? = null
        private var latency = 0
        private var property: String? = null
        private var qosModule: QosModule? = null
        private var bandwidthListener: BandwidthListener? = null

        override fun context(context: Context) = apply { this.context = context }
        override fun playerInteractor(playerInteractor: PlayerInteractor) = apply { this.playerInteractor = playerInteractor }
        override fun dravozaKey(dravozaKey: String) = apply { this.dravozaKey = dravozaKey }
        override fun routerUrl(routerUrl: String) = apply { this.routerUrl = routerUrl }
        override fun contentId(contentId: String) = apply { this.contentId = contentId }
        override fun latency(latency: Int) = apply { this.latency = latency }
        override fun property(property: String) = apply { this.property = property }
        override fun qosModule(qosModule: QosModule) = apply { this.qosModule = qosModule }
        override fun bandwidthListener(bandwidthListener: BandwidthListener) = apply { this.bandwidthListener = bandwidthListener }

        override fun start(streamUrl: String): DnaClient {
            // Without activation the player gets the stream itself and no session runs.
            if (!initializer.activated()) return DnaClient(null, streamUrl)
            val key = dravozaKey ?: Lookup.dravozaKey(context)
                    ?: throw IllegalArgumentException("No dravozaKey given nor found in the manifest meta-data")
            val router = routerUrl ?: throw IllegalArgumentException("No routerUrl given")
            val dnaContext = DnaContextFactory.initContext(
                    key, latency, contentId ?: streamUrl, property, router.toHttpUrl(), streamUrl.toHttpUrl(), 0L,
                    context, playerInteractor, qosModule, bandwidthListener)
            // Playback start is what makes the session load its configuration early.
            qosModule?.setPlaybackListener(dnaContext)
            return DnaClient(dnaContext, streamUrl)
        }
    }

    companion object {
        private var initializer = DnaClientInitializer()

        /**
         * Asks the activation backend whether this application may run peer-assisted delivery
         * and loads the WebRTC library; the listener gets the outcome on the main thread. A null
         * key is read from the manifest meta-data io.dravoza.dna.DravozaKey.
         */
        @JvmStatic
        fun initializeApp(context: Context, activationUrl: String, dravozaKey: String?, listener: (activated: Boolean) -> Unit) {
            initializer = DnaClientInitializer(activationUrl)
            if (dravozaKey == null) initializer.initializeApp(context) { listener(it.activated) }
            else initializer.initializeApp(context, dravozaKey) { listener(it.activated) }
        }

        @JvmStatic
        fun newBuilder(): DnaClientBuilder = Builder()
    }
}
