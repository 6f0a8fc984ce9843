/*
 * Holds the current upload and download settings and pushes every assignment to
 * DnaBehaviourHandler, so the JavaScript side gets a statement on each write, even when the value
 * has not changed. The overall switches start true and the per-network ones start null. These
 * starting values are never sent, because a setter only runs on assignment.
 */
package io.dravoza.dna.core.transfer

import io.dravoza.dna.core.context.bean.DnaBean

@DnaBean
class DnaBehaviourService(private val dnaBehaviourHandler: DnaBehaviourHandler) {

    var dnaDownload: Boolean = true
        set(newValue) {
            // The field is stored before the handler call, so anything that reads the property
            // during that call already sees the new value.
            field = newValue
            dnaBehaviourHandler.updateDnaDownload(newValue)
        }

    var dnaUpload: Boolean = true
        set(newValue) {
            field = newValue
            dnaBehaviourHandler.updateDnaUpload(newValue)
        }

    var dnaDownloadOnWifiEthernet: Boolean? = null
        set(newValue) {
            field = newValue
            dnaBehaviourHandler.updateDnaDownloadOnWifiEthernet(newValue)
        }

    var dnaUploadOnWifiEthernet: Boolean? = null
        set(newValue) {
            field = newValue
            dnaBehaviourHandler.updateDnaUploadOnWifiEthernet(newValue)
        }

    var dnaDownloadOnCellular: Boolean? = null
        set(newValue) {
            field = newValue
            dnaBehaviourHandler.updateDnaDownloadOnCellular(newValue)
        }

    var dnaUploadOnCellular: Boolean? = null
        set(newValue) {
            field = newValue
            dnaBehaviourHandler.updateDnaUploadOnCellular(newValue)
        }
}
