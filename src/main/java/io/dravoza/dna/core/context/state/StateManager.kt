/*
 * Tracks the lifecycle State and enforces which transitions are allowed. updateState applies a
 * change only when the current state lists the requested one; otherwise it keeps the old state
 * without any error. Certain failure transitions after access is granted also run the dnaDisabled
 * callback, at most once per manager, because the states they lead to accept nothing but
 * TERMINATED. Closing requests TERMINATED, which every listed state accepts.
 */
package io.dravoza.dna.core.context.state

import io.dravoza.dna.core.State
import io.dravoza.dna.core.State.*
import io.dravoza.dna.core.log.LogLevel
import io.dravoza.dna.core.log.LogScope
import io.dravoza.dna.core.log.Logger

class StateManager(private val dnaDisabled: () -> Unit) : AutoCloseable {

    /**
     * Starts at STARTING and changes only through updateState.
     */
    var currentState: State = STARTING
        private set

    /**
     * Relies on the declaration order of State: true for every state whose ordinal lies between
     * ACTIVATION_FAILED and DEFINITELY_DISABLED inclusive.
     */
    fun isInError() = ACTIVATION_FAILED.ordinal <= currentState.ordinal && DEFINITELY_DISABLED.ordinal >= currentState.ordinal

    /**
     * Same ordinal-range test, from RUNNING to TEMPORARY_DISABLED, so unlike isDnaEnabled it is
     * also true in states other than RUNNING.
     */
    fun isDnaRunning() = RUNNING.ordinal <= currentState.ordinal && TEMPORARY_DISABLED.ordinal >= currentState.ordinal

    fun isDnaEnabled() = currentState == RUNNING

    fun updateState(newState: State) {
        val scopes = arrayOf(LogScope.MISC)
        val level = LogLevel.DEBUG
        // The requested transition is logged before it is checked, so rejected requests are logged
        // too.
        if (Logger.shouldLog(level)) {
            val log = Logger.logBuilder.makeFullLog(level, "[STATE] $currentState -> $newState", null, scopes)
            Logger.sink.write(level, "[DNA]", log)
        }
        when (currentState) {
            STARTING -> when (newState) {
                DNA_ACCESS_REQUESTED, TERMINATED -> currentState = newState
                else -> { }
            }
            DNA_ACCESS_REQUESTED -> when (newState) {
                DNA_ACCESS_GRANTED,
                    ACTIVATION_FAILED,
                    DISABLED_BY_BYPASS,
                    DISABLED_BY_ACTIVATION_THRESHOLD,
                    USAGE_QUOTA_REACHED,
                    DISABLED_BY_ACTIVATION_RATIO,
                    INVALID_DRAVOZA_KEY,
                    UNAUTHORISED_DRAVOZA_KEY,
                    DISABLED_FOR_INSUFFICIENT_CAPACITY,
                    QOS_TESTER,
                    TERMINATED,
                    DEFINITELY_DISABLED-> currentState = newState
                else -> { }
            }
            DNA_ACCESS_GRANTED -> when(newState) {
                LOADING,
                    TERMINATED -> currentState = newState
                // Only these transitions and their counterparts from LOADING and RUNNING invoke
                // dnaDisabled; reaching ACTIVATION_FAILED from DNA_ACCESS_REQUESTED does not.
                ACTIVATION_FAILED,
                LOADING_FAILED,
                DEFINITELY_DISABLED -> {
                    currentState = newState
                    dnaDisabled()
                }
                else -> { }
            }
            LOADING -> when(newState) {
                RUNNING,
                    TERMINATED -> currentState = newState
                LOADING_FAILED,
                DEFINITELY_DISABLED -> {
                    currentState = newState
                    dnaDisabled()
                }
                else -> { }
            }
            RUNNING -> when(newState) {
                TERMINATED -> currentState = newState
                DEFINITELY_DISABLED -> {
                    currentState = newState
                    dnaDisabled()
                }
                else -> { }
            }
            // Disabled and failed states are final apart from termination; e.g. LOADING_FAILED
            // followed by a RUNNING request stays LOADING_FAILED.
            DISABLED_BY_BYPASS,
                DISABLED_BY_ACTIVATION_THRESHOLD,
                LOADING_FAILED,
                USAGE_QUOTA_REACHED,
                DISABLED_BY_ACTIVATION_RATIO,
                INVALID_DRAVOZA_KEY,
                UNAUTHORISED_DRAVOZA_KEY,
                ACTIVATION_FAILED,
                DEFINITELY_DISABLED -> when (newState) {
                TERMINATED -> currentState = newState
                else -> { }
            }
            QOS_TESTER -> when (newState) {
                TERMINATED -> currentState = newState
                else -> { }
            }
            else -> { }
        }
    }

    /**
     * Calling close again has no effect beyond logging: TERMINATED falls to the else branch and
     * accepts no further state.
     */
    override fun close() = updateState(TERMINATED)
}
