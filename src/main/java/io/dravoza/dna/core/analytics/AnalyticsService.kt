/*
 * Answers public-analytics requests by asking the handler for a JSON string and handing the
 * current state, traffic counters and peer count to the caller's callback. The cdn, p2p and upload
 * values go through setIfBigger on atomic fields that persist across calls, and its result is what
 * gets reported.
 */
package io.dravoza.dna.core.analytics

import android.webkit.ValueCallback
import io.dravoza.dna.core.InformationCallback
import io.dravoza.dna.core.context.state.StateManager
import io.dravoza.dna.core.utils.setIfBigger
import io.dravoza.dna.core.utils.toJsonObject
import kotlinx.coroutines.SupervisorJob
import java.util.concurrent.atomic.AtomicLong

class AnalyticsService(
        private val stateManager: StateManager,
        private val cdnAnalyticsReporter: CdnAnalyticsReporter,
        private val analyticsHandler: AnalyticsHandler
) : AutoCloseable {

    private val supervisor = SupervisorJob()
    private val latestCdn = AtomicLong()
    private val latestDna = AtomicLong()
    private val latestUpload = AtomicLong()

    fun getPublicAnalytics(informationCallback: InformationCallback) {
        analyticsHandler.getPublicAnalytics(object : ValueCallback<String?> {
            override fun onReceiveValue(jsonString: String?) {
                val jsonObject = jsonString.toJsonObject()

                // optLong reads a missing or non-numeric key as 0.
                val newLatestCdn = latestCdn.setIfBigger(jsonObject.optLong(LATEST_CDN_KEY))
                val newLatestDna = latestDna.setIfBigger(jsonObject.optLong(LATEST_P2P_KEY))
                val newLatestUpload = latestUpload.setIfBigger(jsonObject.optLong(LATEST_UPLOAD_KEY))
                // Peers are read fresh on each call and are not stored, unlike the three counters.
                val peers = jsonObject.optInt(LATEST_PEERS_KEY, 0)
                // The CDN figure adds the reporter's fallback total to the stored cdn value, e.g.
                // 500 stored plus 200 fallback reports 700.
                informationCallback.onInformation(stateManager.currentState,
                        newLatestCdn + cdnAnalyticsReporter.getTotalFallbackCdn(),
                        newLatestDna,
                        newLatestUpload,
                        peers)
            }

        })
    }

    companion object {
        private const val LATEST_CDN_KEY = "cdn"
        private const val LATEST_P2P_KEY = "p2p"
        private const val LATEST_UPLOAD_KEY = "upload"
        private const val LATEST_PEERS_KEY = "peers"
    }

    override fun close() = supervisor.cancel()
}
