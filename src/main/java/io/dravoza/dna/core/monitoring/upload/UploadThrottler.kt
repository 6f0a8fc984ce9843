/*
 * Polls throttling data on a fixed interval and hands it to UploadThrottlingHandler, counting
 * failed polls for analytics. start launches a coroutine that waits one interval, then calls poll
 * repeatedly until poll returns false or close cancels the job. poll takes the CONFIG and STATS
 * bodies from the poller's result and forwards them. Any exception raises the shared failure
 * counter, which appendStatsAnalytics reads and resets. The companion builds the strategy from
 * native configuration.
 */
package io.dravoza.dna.core.monitoring.upload

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.loader.NativeConf
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger
import io.dravoza.dna.core.utils.increment

import java.util.concurrent.atomic.AtomicInteger

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.HttpUrl

import org.json.JSONObject

@DnaBean
class UploadThrottler (
  private val context: CoroutineContext,
  private val dispatcher: CoroutineContext = Dispatchers.Default,
  private val callFactory: Call.Factory,
  private val uploadThrottlingHandler: UploadThrottlingHandler,
  private val strat: UploadThrottlingStrategy
) : AnalyticsReporter, AutoStartable, AutoCloseable {

  private var job: Job? = null
  private val poller : Poller = BouyguesPoller(callFactory, strat)
  /**
   * Atomic because the polling coroutine increments it while stats reporting reads and resets it.
   */
  private val pollFailedCount = AtomicInteger(0)

  override fun start() {
    job = buildJob()
  }

  override fun appendStatsAnalytics(statsPayload: JSONObject) {
    // Reading and zeroing in one step means each report covers only failures since the previous
    // one: three failed polls give 3, and the next report gives 0 if nothing failed in between.
    statsPayload.put(STAT_FIELD_API_CALL_FAILED_COUNT, pollFailedCount.getAndSet(0))
  }

  @Synchronized override fun close() {
    job?.cancel()
  }

  internal fun buildJob() = GlobalScope.launch(context + dispatcher) {
    logDebug("[UPLOAD-TROT] UploadThrottler started")
    // The first poll therefore runs one full interval after start, not immediately.
    delay(strat.pollIntervalMs)
    while (isActive) if (!poll()) break else delay(strat.pollIntervalMs)
    logDebug("[UPLOAD-TROT] Shutdown with Peer-Agent")
  }

  internal suspend fun poll(): Boolean {
    try {
      logDebug("[UPLOAD-TROT] Starting poll")
      // A null result, or a missing CONFIG or STATS entry, throws here and is handled below as a
      // failed poll.
      val pollResponse = poller.poll()!!
      logDebug("[UPLOAD-TROT] Poll successful, forwarding to PA")
      uploadThrottlingHandler.pushThrottlingData(
        pollResponse[UTUrlType.CONFIG]!!,
        pollResponse[UTUrlType.STATS]!!
      )
      return true
    } catch (e: Exception) {
      pollFailedCount.increment()
      logDebug("[UPLOAD-TROT] Polling failed with ${e.message}")
      // Returning false ends the loop in buildJob. With stopOnFailure false, polling simply
      // resumes after the next interval.
      return !strat.stopOnFailure
    }
  }

  // Writes a debug line in the HTTP scope when debug logging is enabled
  private fun logDebug(message: String) {
    val scopes = arrayOf(LogScope.HTTP)
    val level = LogLevel.DEBUG
    if (Logger.shouldLog(level)) {
      val fullLog = Logger.logBuilder.makeFullLog(level, message, null, scopes)
      Logger.sink.write(level, "[DNA]", fullLog)
    }
  }

  companion object {
    @JvmStatic val THROTTLING_API_URLS = "THROTTLING_API_URLS"
    @JvmStatic val THROTTLING_API_POLL_INTERVAL = "THROTTLING_API_POLL_INTERVAL"
    @JvmStatic val THROTTLING_API_STOP_ON_FAILURE = "THROTTLING_API_STOP_ON_FAILURE"
    @JvmStatic val STAT_FIELD_API_CALL_FAILED_COUNT = "routerApiCallFailedCount"

    fun extractUploadThrottlingStrategy(conf: NativeConf): UploadThrottlingStrategy? {
      val urls = conf.arrayStringConfigurations[THROTTLING_API_URLS]
      // The interval has a floor of 300 ms: 100 becomes 300, while 500 stays 500.
      val pollInterval = conf.numberConfigurations[THROTTLING_API_POLL_INTERVAL]?.toLong()?.coerceAtLeast(300L)
      val stopOnFailure = conf.booleanConfigurations[THROTTLING_API_STOP_ON_FAILURE] ?: false
      // At least one URL per UTUrlType is required, because the strategy looks URLs up by ordinal.
      // A missing interval or URL list gives null, and so does any URL that does not parse as an
      // HTTP URL.
      return if (pollInterval != null && urls != null && urls.size >= UTUrlType.values().size) {
        urls.forEach { url -> url.toHttpUrlOrNull() ?: return null }
        UploadThrottlingStrategy(
          urls.toList(),
          pollInterval,
          stopOnFailure
        )
      } else null
    }
  }
}
