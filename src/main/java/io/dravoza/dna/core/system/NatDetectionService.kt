/*
 * Runs native NAT type detection against two STUN servers and reports the last detected mapping in
 * control analytics. configure parses both "host:port" strings and keeps only those that parse. A
 * detection starts only when both are valid. Each control report reads the stored result from the
 * bridge, lowercased, and then triggers another detection.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.analytics.AnalyticsReporter
import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.jericho.natdetector.NatDetectorBridge
import org.json.JSONObject

@DnaBean
internal class NatDetectionService : AnalyticsReporter {
    private var addrPorts: MutableList<Pair<String, Int>> = mutableListOf()

    @Synchronized
    fun configure(stunServer1: String, stunServer2: String) {
        // Cleared first, so if either server fails to parse, fewer than two entries remain and
        // updateNATStatus does nothing.
        addrPorts.clear()

        processAddressPort(stunServer1)?.let {
            addrPorts.add(it)
        }
        processAddressPort(stunServer2)?.let {
            addrPorts.add(it)
        }
        updateNATStatus()
    }

    fun updateNATStatus() {
        if (addrPorts.size == 2) {
            val address1 = addrPorts[0]
            val address2 = addrPorts[1]
            NatDetectorBridge.detectNatType(address1.first, address1.second, address2.first, address2.second)
        }
    }

    @Synchronized //should avoid multiple detection at the same time
    override fun appendControlAnalytics(controlPayload: JSONObject) {
        val lastNatMapping = NatDetectorBridge.getLastNatType().toString().lowercase()
        controlPayload.put("natMapping", lastNatMapping)
        updateNATStatus()
    }

    companion object {
        init {
            // Runs when the class is first initialized, so the native library is loaded before any
            // bridge call made from an instance.
            System.loadLibrary("natdetector")
        }
    }
}

/**
 * Accepts exactly one colon followed by an integer: "host:3478" gives a pair, while "host",
 * "host:x" or an address containing more colons give null.
 */
fun processAddressPort(input: String): Pair<String, Int>? {
    val splitAddress = input.split(':')
    if (splitAddress.size == 2) {
        return try {
            Pair(splitAddress[0], splitAddress[1].toInt())
        } catch (e: NumberFormatException) {
            null
        }
    }
    return null
}
