// Stand-in for the Pushwoosh push SDK (not served by the registries here): registration is kept
// in memory; no push service is contacted.
package com.pushwoosh

class Pushwoosh private constructor() {
    /** True once the app asked to receive pushes. */
    var isRegistered: Boolean = false
        private set

    fun registerForPushNotifications() {
        isRegistered = true
    }

    companion object {
        private val instance = Pushwoosh()

        @JvmStatic
        fun getInstance(): Pushwoosh = instance
    }
}
