/*
 * Builds the DnaContext for one playback session. It picks a random local proxy port and points a
 * copy of the manifest URL at localhost on that port. It then packs the session key, bundle id,
 * media and QoS module type into SessionInformation. The post-playback bean load job is started
 * before the context is returned.
 */
package io.dravoza.dna.core.context

import android.content.Context
import io.dravoza.dna.core.BandwidthListener
import io.dravoza.dna.core.PlayerInteractor
import io.dravoza.dna.core.QosModule
import io.dravoza.dna.core.context.config.Media
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.context.config.StreamFormat
import okhttp3.HttpUrl
import java.util.Random

object DnaContextFactory {

    fun initContext(
        dravozaKey: String,
        index: Int,
        contentId: String,
        sessionId: String?,
        routerUrl: HttpUrl,
        manifestUrl: HttpUrl,
        targetDuration: Long,
        context: Context,
        playerInteractor: PlayerInteractor,
        qosModule: QosModule?,
        bandwidthListener: BandwidthListener?
    ): DnaContext {
        // The port lies in 3000..3199, because nextInt(200) yields 0 through 199. The same value
        // goes into both the local manifest URL and SessionInformation.
        val proxyPort = generateProxyPort()
        val localManifestUrl = generateLocalManifestUrl(manifestUrl, proxyPort)

        // The format is detected from the remote manifest URL, not from the localhost copy.
        val streamFormat = StreamFormat.detect(manifestUrl)
        val media = Media(contentId, manifestUrl, localManifestUrl, streamFormat, index)

        val sessionInformation = SessionInformation(
            dravozaKey,
            sessionId,
            context.bundleId(),
            proxyPort,
            media,
            qosModuleType(qosModule)
        )
        val dnaContext =
            DnaContext(
                sessionInformation,
                context,
                routerUrl,
                bandwidthListener,
                playerInteractor,
                qosModule
            )
        dnaContext.triggerPostPlaybackBeanLoadJob()
        return dnaContext
    }

    /**
     * Only scheme, host and port are replaced; path, query and fragment of the remote manifest are
     * kept. The proxy therefore serves the same path under plain http on localhost.
     */
    private fun generateLocalManifestUrl(url: HttpUrl, port: Int) =
        url.newBuilder()
            .scheme("http")
            .host("localhost")
            .port(port)
            .build()

    private fun generateProxyPort() = 3000 + Random().nextInt(200)
    /**
     * No module gives "standard"; a module whose class lives under io.dravoza.dna gives
     * "plugin"; any other class gives "custom".
     */
    private fun qosModuleType(qosModule: QosModule?): String =
        if (qosModule == null) {
            "standard"
        } else {
            if (qosModule::class.java.name.startsWith("io.dravoza.dna")) {
                "plugin"
            } else {
                "custom"
            }
        }
}
