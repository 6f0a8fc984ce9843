/*
 * Turns JSON response bodies into typed settings: activation rules, injected configuration and an
 * availability zone. parseActivationRules requires peerId, token and a backendPaths block with all
 * three paths, and throws IllegalArgumentException when one is absent. Property parameters and
 * backend counts fall back to defaults when their blocks are missing. parseInjectedConf fills a
 * NativeConf from two sections of the body, and parseAvailabilityZone throws
 * InvalidResponseBodyException on a blank path.
 */
package io.dravoza.dna.core.context.loader

import io.dravoza.dna.core.http.circuitbreaker.InvalidResponseBodyException
import io.dravoza.dna.core.utils.merge
import io.dravoza.dna.core.utils.parseConfigurations
import org.json.JSONObject

fun parseActivationRules(responseBody: JSONObject): ActivationRules {
    // A body without "bypassed" counts as bypassed.
    val bypassed = responseBody.optBoolean("bypassed", true)
    // Passing null as the fallback makes a missing key yield null, so the elvis throws instead of
    // accepting a default.
    val peerId = responseBody.optString("peerId", null)
            ?: throw IllegalArgumentException("Invalid activator response body. key \"peerId\" not found")
    val token = responseBody.optString("token", null)
            ?: throw IllegalArgumentException("Invalid activator response body. key \"token\" not found")

    return ActivationRules(
            bypassed,
            parseBackendPaths(responseBody),
            parsePropertyParameters(responseBody),
            parseBackendCounts(responseBody),
            peerId,
            token
    )
}

private fun parseBackendPaths(body: JSONObject): BackendPaths {
    val paths = body.optJSONObject("backendPaths")
            ?: throw IllegalArgumentException("Invalid activator response body. key \"backendPaths\" not found")

    val trackerPath = paths.optString("trackerPath", null)
            ?: throw IllegalArgumentException("Invalid activator response body. key \"trackerPath\" not found")

    val signalingPath = paths.optString("signalingPath", null)
            ?: throw IllegalArgumentException("Invalid activator response body. key \"signalingPath\" not found")

    val klaraPath = paths.optString("klaraPath", null)
            ?: throw IllegalArgumentException("Invalid activator response body. key \"klaraPath\" not found")

    return BackendPaths(trackerPath, signalingPath, klaraPath)
}

private fun parsePropertyParameters(body: JSONObject): CustomerProperties {
    val params = body.optJSONObject("propertyParameters")

    // Each field is null when the whole block is absent, except the ratio and the four network
    // flags, which get fixed defaults; e.g. no block gives activationRatio 0.0 and
    // cellularOtherUpload false.
    return CustomerProperties(
            params?.optString("name"),
            params?.optBoolean("detectRangeRequest"),
            params?.optBoolean("mobileBrowserEnabled"),
            params?.optDouble("activationRatio", 0.0) ?: 0.0,
            params?.optBoolean("ssaiEnabled"),
            params?.optString("ssaiProvider"),
            "",
            params?.optDouble("superSeederRatio"),
            params?.optBoolean("cellularOtherUpload", false) ?: false,
            params?.optBoolean("cellularOtherDownload", true) ?: true,
            params?.optBoolean("wifiEthernetUpload", true) ?: true,
            params?.optBoolean("wifiEthernetDownload", true) ?: true,
            params?.optJSONObject("ssaiOptions")
    )
}

private fun parseBackendCounts(body: JSONObject): BackendCounts {
    val counts = body.optJSONObject("backendCounts")

    // A missing block reads as content not activated and quota reached.
    return BackendCounts(
            counts?.optBoolean("contentActivated", false) ?: false,
            counts?.optBoolean("usageQuotaReached", true) ?: true
    )
}

fun parseInjectedConf(responseBody: JSONObject): InjectedConf {
    val androidSdkConfigJson = responseBody.optJSONObject("and-sdk")?.optJSONObject("config") ?: JSONObject()
    val peerAgentConfigJson = responseBody.optJSONObject("peer-agent") ?: JSONObject()
    val nativeConf = NativeConf()
    // nativeConf is filled from the SDK section before the peer-agent section is merged into its
    // peerAgentConfiguration.
    androidSdkConfigJson.parseConfigurations(nativeConf)

    // Removes NATIVE from the nested object inside the response body itself, so the merge below
    // never receives it and the caller's body is altered.
    peerAgentConfigJson.optJSONObject("config")?.remove("NATIVE")
    nativeConf.peerAgentConfiguration.merge(peerAgentConfigJson)

    return InjectedConf(
            peerAgentConfigJson.optJSONObject("config")?.optString("CONF_LABEL", "UNDEFINED") ?: "UNDEFINED",
            androidSdkConfigJson.optString("CONF_LABEL", "UNDEFINED") ?: "UNDEFINED",
            nativeConf
    )
}

fun parseAvailabilityZone(responseBody: JSONObject): String {
    // A missing key yields an empty string, so it fails the same way as a whitespace-only path.
    return responseBody.optString("path").trim().takeIf { it.isNotBlank() }
            ?: throw InvalidResponseBodyException("Missing availability zone from response body=$responseBody")
}
