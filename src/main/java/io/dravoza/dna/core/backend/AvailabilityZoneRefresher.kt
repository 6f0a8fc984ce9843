/*
 * Asks the router again and again for the availability zone and stores the answer in the
 * DnaCoroutineContext. start launches refreshJob and close cancels it. Each refresh posts the key
 * and content id through executeHttpRequest, which uses delaySequence as its retry delays. The
 * response is parsed only when the code is 200.
 */
package io.dravoza.dna.core.backend

import io.dravoza.dna.core.analytics.Ticker
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.bean.AutoStartable
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.context.loader.JSON
import io.dravoza.dna.core.context.loader.parseAvailabilityZone
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject

@DnaBean
class AvailabilityZoneRefresher(
    private val callFactory: Call.Factory,
    private val ticker: Ticker,
    private val delaySequence: Sequence<Long>,
    private val dravozaKey: String,
    private val contentId: String,
    private val context: CoroutineContext
) : AutoStartable, AutoCloseable {

    /**
     * Null until start runs, so close before start cancels nothing.
     */
    private var refresherJob: Job? = null

    override fun start() {
        refresherJob = refreshJob()
    }

    override fun close() {
        refresherJob?.cancel()
    }

    internal fun refreshJob(): Job {
        return GlobalScope.launch(context) {
            // Like every later refresh, the first one waits for a tick, and the loop stops when
            // the job is cancelled or the ticker runs out.
            ticker.tick()

            refreshAvailabilityZone()

            while (isActive && ticker.hasNext()) {
                ticker.tick()

                refreshAvailabilityZone()
            }
        }
    }

    /**
     * When the request fails, getOrNull gives null and the stored zone stays as it was. The zone
     * is also left unchanged when the current context holds no DnaCoroutineContext.
     */
    internal suspend fun refreshAvailabilityZone() {
        callFactory.executeHttpRequest(delaySequence,
            buildAvailabilityZoneRequest(dravozaKey, contentId)
        ) {
            // A non-200 code, or a 200 body that will not parse, is thrown inside
            // executeHttpRequest. The response text, and the body where there is one, goes into
            // the exception message.
            if (it.code == 200) {
                val body = it.loadBodyString()
                try {
                    parseAvailabilityZone(JSONObject(body))
                } catch (e: Exception) {
                    throw InvalidResponseBodyException(message = "$it, body=$body", e = e)
                }
            } else {
                throw UnexpectedResponseCodeException(
                    message = "$it"
                )
            }
        }.getOrNull()?.let { az ->
            (coroutineContext[DnaCoroutineContext.Key] as? DnaCoroutineContext)?.updateAvailabilityZone(az)
        }
    }

}

/**
 * Posts {"dravozaKey": key, "content": contentId} as JSON to the router URL with "router/az"
 * appended.
 */
suspend fun buildAvailabilityZoneRequest(dravozaKey: String, contentId: String): Request =
    JSONObject().put("dravozaKey", dravozaKey)
        .put("content", contentId)
        .toString().let {
            // The calling coroutine's context must hold a DnaCoroutineContext, or the !! throws
            // NullPointerException.
            coroutineContext[DnaCoroutineContext]!!.routerUrl.addPathSegment("router/az")
                .let { url ->
                    Request.Builder()
                        .post(RequestBody.create(JSON, it))
                        .url(url)
                        .build()
                }
        }
