/*
 * Combines backend and library outcomes into the successful and activated flags read by
 * DnaClientInitializer.
 */
package io.dravoza.dna.core

import io.dravoza.dna.core.DnaClientInitStatusBackend.NO
import io.dravoza.dna.core.DnaClientInitStatusBackend.YES
import io.dravoza.dna.core.DnaClientInitStatusLibLoad.SUCCESS

internal data class DnaClientInitizationStatus(
        internal val backendStatus: DnaClientInitStatusBackend = DnaClientInitStatusBackend.NOT_DONE,
        internal val libStatus: DnaClientInitStatusLibLoad = DnaClientInitStatusLibLoad.NOT_DONE
) {
    internal val successful: Boolean
        get() = libStatus == SUCCESS && (backendStatus == YES || backendStatus == NO)

    private val backendFailed: Boolean
        get() = backendStatus == DnaClientInitStatusBackend.FAILED

    /**
     * Unfinished checks count as activated: defaults give true, (NO, SUCCESS) gives false, (YES,
     * SUCCESS) gives true, and any FAILED value gives false.
     */
    val activated: Boolean
        get() = if (successful) {
            backendStatus == YES
        } else !backendFailed && libStatus != DnaClientInitStatusLibLoad.FAILED
}
