package io.dravoza.dna.core

import android.os.Looper
import io.dravoza.standin.StandInBackend
import org.json.JSONObject
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until the condition holds, for at most timeoutMs. */
fun awaitMain(timeoutMs: Long = 15_000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    while (!condition()) {
        if (System.currentTimeMillis() > end) throw AssertionError("condition not met in $timeoutMs ms")
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}

/** An account whose activation lets every session in, with the SDK settings given. */
fun account(token: String, sdkConfig: JSONObject = JSONObject()) = StandInBackend.Account(
    JSONObject()
        .put("bypassed", false)
        .put("peerId", "peer-$token")
        .put("token", token)
        .put("backendPaths", JSONObject().put("trackerPath", "tracker").put("signalingPath", "signaling").put("klaraPath", "klara"))
        .put("propertyParameters", JSONObject().put("activationRatio", 1.0).put("superSeederRatio", 0.0))
        .put("backendCounts", JSONObject().put("contentActivated", true).put("usageQuotaReached", false)),
    JSONObject().put("and-sdk", JSONObject().put("config", sdkConfig.put("ENABLE_NAT_DETECTION", false))),
    true)
