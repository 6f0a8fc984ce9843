/*
 * Tells the script side about signaling state by running fixed calls through CallExecutor;
 * SignalingConnection calls onDisconnect after each close and each failure.
 */
package io.dravoza.dna.core.peer.signaling

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor

@DnaBean
class SignalingHandler(private val callExecutor: CallExecutor) {
    fun onConnect() {
        callExecutor.execute("Panama.signalingConnected();")
    }

    fun onDisconnect() {
        callExecutor.execute("Panama.signalingDisconnected();")
    }
}
