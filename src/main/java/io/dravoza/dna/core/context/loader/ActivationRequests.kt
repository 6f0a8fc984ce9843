/*
 * Fetches session configuration from the backend over OkHttp. loadAvailabilityZone,
 * activatorRequest and injectedConfRequest each pair a backoff sequence with a response handler.
 * The handler checks the status code, reads the body and parses it as JSON, wrapping any parse
 * failure in InvalidResponseBodyException with the response and raw body. The two zoned calls take
 * their request builders as lambdas. Those builders read backendUrl from the calling coroutine's
 * DnaCoroutineContext element, so they must run inside a coroutine that carries one. The
 * availability zone is not returned but written into that same context element.
 */
package io.dravoza.dna.core.context.loader

import okhttp3.MediaType.Companion.toMediaTypeOrNull

import android.os.Build
import io.dravoza.dna.core.State
import io.dravoza.dna.core.backend.buildAvailabilityZoneRequest
import io.dravoza.dna.core.context.DnaCoroutineContext
import io.dravoza.dna.core.context.config.SessionInformation
import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.http.circuitbreaker.UnexpectedResponseCodeException
import io.dravoza.dna.core.http.circuitbreaker.endlessSequence
import io.dravoza.dna.core.http.circuitbreaker.executeHttpRequest
import io.dravoza.dna.core.http.circuitbreaker.executeZonedHttpRequest
import io.dravoza.dna.core.utils.addPathSegment
import io.dravoza.dna.core.utils.loadBodyString
import kotlin.coroutines.coroutineContext
import okhttp3.Call
import okhttp3.MediaType
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONObject

/**
 * Shared media type for every POST body here; toMediaTypeOrNull yields null only for an
 * unparseable string, which this literal is not.
 */
val JSON = "application/json".toMediaTypeOrNull()

internal suspend fun Call.Factory.loadAvailabilityZone(sessionInformation: SessionInformation) {
    // All three fetches in this file use identical backoff arguments.
    val backoffPolicy = endlessSequence(10_000L, 300_000L, 2.0, 2.4)

    val dravozaKey = sessionInformation.dravozaKey
    val contentId = sessionInformation.media.contentId
    val request = buildAvailabilityZoneRequest(dravozaKey, contentId)
    executeHttpRequest(backoffPolicy, request) {
        if (it.code != 200) throw UnexpectedResponseCodeException(message = "$it")

        val body = it.loadBodyString()
        try {
            // Construction and parse errors both land in the catch, so a non-JSON body and a JSON
            // body the parser rejects are reported the same way.
            parseAvailabilityZone(JSONObject(body))
        } catch (e: Exception) {
            throw InvalidResponseBodyException(message = "$it, body=$body", e = e)
        }
    }.getOrThrow().let { availabilityZone ->
        coroutineContext[DnaCoroutineContext.Key]?.updateAvailabilityZone(availabilityZone)
    }
}

internal suspend fun Call.Factory.activatorRequest(sessionInformation: SessionInformation): ActivationRules {
    val backoffPolicy = endlessSequence(10_000L, 300_000L, 2.0, 2.4)

    return executeZonedHttpRequest(
            backoffPolicy,
            { buildActivationRequest(sessionInformation) }
    ) {
        // 401 and 403 map to distinct ActivationException states, giving callers different State
        // values for a bad key and a refused one; any other non-200 code raises
        // UnexpectedResponseCodeException.
        when (it.code) {
            200 -> Unit
            401 -> throw ActivationException(State.INVALID_DRAVOZA_KEY, "You dravozaKey is not valid, Please contact the support")
            403 -> throw ActivationException(State.UNAUTHORISED_DRAVOZA_KEY, "Access denied to dravoza services")
            else -> throw UnexpectedResponseCodeException(message = "$it")
        }

        val body = it.loadBodyString()
        try {
            parseActivationRules(JSONObject(body))
        } catch (e: Exception) {
            throw InvalidResponseBodyException(message = "$it, body=$body", e = e)
        }
    }.getOrThrow()
}

/**
 * The body is serialised to a string up front. The device block reports SDK_INT, Build.CPU_ABI and
 * model-manufacturer, and the sdkVersion literal matches the and-sdk module in
 * buildInjectedConfRequest.
 */
internal suspend fun buildActivationRequest(sessionInformation: SessionInformation): Request {
    val requestBody = JSONObject()
            .put("dravozaKey", sessionInformation.dravozaKey)
            .put("bundleId", sessionInformation.bundleId)
            .put("property", sessionInformation.property)
            .put("content", sessionInformation.media.contentId)
            .put("deviceInfo", JSONObject()
                    .put("osName", "android")
                    .put("osVersion", Build.VERSION.SDK_INT.toString())
                    .put("arch", Build.CPU_ABI)
                    .put("model", "${Build.MODEL}-${Build.MANUFACTURER}")
                    .put("sdkVersion", "3.22.0")
            ).toString()

    // The !! throws NullPointerException when the coroutine lacks a DnaCoroutineContext element.
    val backendUrl = coroutineContext[DnaCoroutineContext.Key]!!.backendUrl
    val url = backendUrl.addPathSegment("distributor/v1/config/native")

    return Request.Builder().post(RequestBody.create(JSON, requestBody)).url(url).build()
}

internal suspend fun Call.Factory.injectedConfRequest(sessionInformation: SessionInformation): InjectedConf {
    val backoffPolicy = endlessSequence(10_000L, 300_000L, 2.0, 2.4)

    return executeZonedHttpRequest(
            backoffPolicy,
            { buildInjectedConfRequest(sessionInformation) }
    ) {
        if (it.code != 200) throw UnexpectedResponseCodeException(message = "$it")

        val body = it.loadBodyString()
        try {
            parseInjectedConf(JSONObject(body))
        } catch (e: Exception) {
            throw InvalidResponseBodyException(message = "$it, body=$body", e = e)
        }
    }.getOrThrow()
}

/**
 * Unlike the activation body, this one has no bundleId or deviceInfo and lists module versions
 * instead; the request also gets a header derived from the peer token.
 */
internal suspend fun buildInjectedConfRequest(sessionInformation: SessionInformation): Request {
    val requestBody = JSONObject()
            .put("dravozaKey", sessionInformation.dravozaKey)
            .put("deviceFamily", "android")
            .put("content", sessionInformation.media.contentId)
            .put("property", sessionInformation.property)
            .put("device", "${Build.MODEL}-${Build.MANUFACTURER}")
            .put("modules", JSONObject()
                    .put("and-sdk", "3.22.0")
                    .put("peer-agent", "5.27.0")
            )

    val backendUrl = coroutineContext[DnaCoroutineContext.Key]!!.backendUrl

    val url = backendUrl.addPathSegment("distributor/v1/injectedConf2")

    return Request.Builder()
            .post(RequestBody.create(JSON, requestBody.toString())).apply {
                // The returned pair supplies the header name (first) and value (second); addHeader
                // here resolves to the enclosing Request.Builder.
                sessionInformation.peerInfos.authHTTPHeaderFromPeerToken().apply {
                    addHeader(first, second)
                }
            }.url(url).build()
}
