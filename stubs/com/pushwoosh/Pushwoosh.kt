// Stand-in for the Pushwoosh push SDK (not served by the registries here): registration and the
// identity push targeting would use (device id, user id, email) are kept in memory; no push
// service is contacted.
package com.pushwoosh

import java.util.UUID

class Pushwoosh private constructor() {
    /** True once the app asked to receive pushes. */
    var isRegistered: Boolean = false
        private set

    val hwid: String = UUID.randomUUID().toString()

    @Volatile
    var userId: String = hwid
        private set

    @Volatile
    var email: String = ""
        private set

    fun registerForPushNotifications() {
        isRegistered = true
    }

    fun setUserId(userId: String) {
        this.userId = userId
    }

    fun setEmail(email: String) {
        this.email = email
    }

    companion object {
        private val instance = Pushwoosh()

        @JvmStatic
        fun getInstance(): Pushwoosh = instance
    }
}
