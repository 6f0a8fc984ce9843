/*
 * Pushes network type changes to the JavaScript side as a numeric code through the call executor.
 */
package io.dravoza.dna.core.system

import io.dravoza.dna.core.js.CallExecutor

class NetworkHandler(private val callExecutor: CallExecutor) {

    fun updateNetworkType(networkType: NetworkType) {
        callExecutor.execute("Panama.updateNetworkType(${networkType.panamaValue});")
    }

}
