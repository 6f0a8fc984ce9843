/*
 * Checks the upload of remote logs and QoS data against the fake backend. With tracking at NONE a
 * REMOTE error is logged and given time to go out. Tracking then goes to ALL, and another REMOTE
 * error, a plain info line and a startup QoS report follow. The test waits for both upload paths,
 * then requires exactly one diagnostics request and checks its severity, message and client id,
 * plus the reported duration.
 */
package com.zendevia.remotelogger

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.zendevia.di.GlobalDiScope
import com.zendevia.logger.LogTarget
import com.zendevia.logger.Logger
import com.zendevia.remotelogger.qos.QosReporter
import com.zendevia.sdk.FireworkSdk
import com.zendevia.sdk.FwTrackingLevel
import com.zendevia.sdk.TestSdk
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith

/** Remote-target log lines and QoS measurements are uploaded to the pixel host. */
@RunWith(AndroidJUnit4::class)
class RemoteLogTest {

    @Test
    fun remoteLogAndQosAreUploadedUnlessTrackingIsOff() = TestSdk.withBackend { backend ->
        FireworkSdk.setTrackingLevel(FwTrackingLevel.NONE)
        Logger.e("dropped", LogTarget.REMOTE)
        // Gives the dropped line time to be sent if it were going to be; single() below fails if
        // it was.
        Thread.sleep(300)
        FireworkSdk.setTrackingLevel(FwTrackingLevel.ALL)
        Logger.e("Feed result was error", LogTarget.REMOTE)
        Logger.i("stays local")
        GlobalDiScope.provide<QosReporter>().report("startup", mapOf("duration_ms" to 120))

        assertTrue(TestSdk.awaitTrue {
            backend.requests("/dx/diagnostics").isNotEmpty() && backend.requests("/dx/qos:startup").isNotEmpty()
        })
        // A short extra wait lets any further upload land, so single() can catch a duplicate or
        // the local info line.
        Thread.sleep(200)
        val log = backend.requests("/dx/diagnostics:android_embed_sdk").single()
        val properties = JSONObject(log.query.getValue("event_properties"))
        // An error-level line arrives with severity critical in event_properties.
        assertEquals("critical", properties.getString("severity"))
        assertEquals("Feed result was error", properties.getString("message"))
        assertEquals(TestSdk.CLIENT_ID, log.query["oauth_app_uid"])
        assertEquals(120, JSONObject(backend.requests("/dx/qos:startup").single().query.getValue("event_properties")).getInt("duration_ms"))
    }
}
