/*
 * Names each stage of a client session with a readable description. Because range checks use the
 * declaration order, a new constant must be placed inside the range it belongs to.
 */
package io.dravoza.dna.core

/**
 * Life cycle of a client session. StateManager relies on the declaration order: RUNNING through
 * TEMPORARY_DISABLED counts as running, ACTIVATION_FAILED through DEFINITELY_DISABLED as errors.
 */
enum class State(val description: String) {
    /**
     * Ordinal 0. STARTING through LOADING (ordinals 0 to 4) come before the running range, so they
     * count as neither running nor error.
     */
    STARTING("The client is starting"),
    DNA_ACCESS_REQUESTED("Access to the backend is requested"),
    DNA_ACCESS_GRANTED("Access to the backend is granted"),
    QOS_TESTER("This session only measures quality of service"),
    LOADING("The peer agent is loading"),
    RUNNING("Peer-assisted delivery is running"),
    /**
     * Ordinal 6, the last state counted as running. Inserting a constant above this shifts the
     * ordinal of every state below it.
     */
    TEMPORARY_DISABLED("Peer-assisted delivery is paused"),
    ACTIVATION_FAILED("The backend configuration could not be loaded"),
    LOADING_FAILED("The peer agent could not be loaded"),
    DISABLED_BY_BYPASS("Disabled by the backend bypass"),
    DISABLED_BY_ACTIVATION_THRESHOLD("Disabled by the activation threshold"),
    DISABLED_BY_ACTIVATION_RATIO("Disabled by the activation ratio"),
    USAGE_QUOTA_REACHED("The usage quota is reached"),
    INVALID_DRAVOZA_KEY("The dravozaKey is not valid"),
    UNAUTHORISED_DRAVOZA_KEY("The dravozaKey is not authorised"),
    DISABLED_FOR_INSUFFICIENT_CAPACITY("Disabled for insufficient capacity"),
    ANDROID_CONTEXT_DEALLOCATED("The Android context is gone"),
    DEFINITELY_DISABLED("Peer-assisted delivery is disabled"),
    /**
     * Ordinal 18, after DEFINITELY_DISABLED (17), so a closed session falls outside both ranges.
     */
    TERMINATED("The session is closed")
}
