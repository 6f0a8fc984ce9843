/*
 * Turns each upload and download setting into exactly one JavaScript call on the Panama object,
 * sent through the CallExecutor. The two overall switches take a plain Boolean and choose between
 * enable and disable. The four per-network switches take a nullable Boolean, where null sends a
 * reset call instead.
 */
package io.dravoza.dna.core.transfer

import io.dravoza.dna.core.context.bean.DnaBean
import io.dravoza.dna.core.js.CallExecutor

@DnaBean
class DnaBehaviourHandler(private val callExecutor: CallExecutor) {

    /**
     * The previous state is not checked, so calling twice with the same value sends the same
     * statement twice.
     */
    fun updateDnaUpload(newValue: Boolean) {
        if (newValue) {
            callExecutor.execute("Panama.enableDnaUpload();")
        }
        else {
            callExecutor.execute("Panama.disableDnaUpload();")
        }
    }

    fun updateDnaDownload(newValue: Boolean) {
        if (newValue) {
            callExecutor.execute("Panama.enableDnaDownload();")
        }
        else {
            callExecutor.execute("Panama.disableDnaDownload();")
        }
    }

    fun updateDnaDownloadOnWifiEthernet(newValue: Boolean?) {
        // The branches are checked in the order null, then true, so the else branch only ever
        // receives false.
        when (newValue) {
            null -> callExecutor.execute("Panama.resetDnaDownloadOnWifiEthernet();")
            true -> callExecutor.execute("Panama.enableDnaDownloadOnWifiEthernet();")
            else -> callExecutor.execute("Panama.disableDnaDownloadOnWifiEthernet();")
        }
    }

    fun updateDnaUploadOnWifiEthernet(newValue: Boolean?) {
        when (newValue) {
            null -> callExecutor.execute("Panama.resetDnaUploadOnWifiEthernet();")
            true -> callExecutor.execute("Panama.enableDnaUploadOnWifiEthernet();")
            else -> callExecutor.execute("Panama.disableDnaUploadOnWifiEthernet();")
        }
    }

    /**
     * Same three-way mapping as the Wi-Fi/Ethernet methods, but it sends the cellular statements,
     * so null clears the cellular choice rather than setting it.
     */
    fun updateDnaDownloadOnCellular(newValue: Boolean?) {
        when (newValue) {
            null -> callExecutor.execute("Panama.resetDnaDownloadOnCellular();")
            true -> callExecutor.execute("Panama.enableDnaDownloadOnCellular();")
            else -> callExecutor.execute("Panama.disableDnaDownloadOnCellular();")
        }
    }

    fun updateDnaUploadOnCellular(newValue: Boolean?) {
        when (newValue) {
            null -> callExecutor.execute("Panama.resetDnaUploadOnCellular();")
            true -> callExecutor.execute("Panama.enableDnaUploadOnCellular();")
            else -> callExecutor.execute("Panama.disableDnaUploadOnCellular();")
        }
    }
}
