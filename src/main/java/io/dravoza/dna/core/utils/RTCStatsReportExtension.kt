/*
 * Builds a JSON summary of a WebRTC connection by finding the first succeeded candidate pair, then
 * looking up its local and remote candidates for address and type.
 */
package io.dravoza.dna.core.utils

import io.dravoza.dna.core.log.Logger
import org.json.JSONObject
import org.webrtc.RTCStatsReport

fun RTCStatsReport.serializeDetails(): String {
    return try {
        val details = JSONObject()

        val connectionPairStats = statsMap.values.firstOrNull {
            it.type == "candidate-pair" && it.members["state"] == "succeeded"
        }

        val cosmeticLocalId = connectionPairStats?.members?.get("localCandidateId") ?: ""
        val cosmeticRemoteId = connectionPairStats?.members?.get("remoteCandidateId") ?: ""

        statsMap[cosmeticLocalId]?.let {
            // A missing ip or port member appears as the text null in the address.
            details.put("localAddress", "${it.members["ip"]}:${it.members["port"]}")
            details.put("localCandidateType", it.members["candidateType"])
        }
        statsMap[cosmeticRemoteId]?.let {
            details.put("remoteAddress", "${it.members["ip"]}:${it.members["port"]}")
            details.put("remoteCandidateType", it.members["candidateType"])
        }
        details.toString()
    } catch (e: Exception) {
        Logger.error(e)
        "{}"
    }
}
