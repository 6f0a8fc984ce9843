// Stand-in for the Pushwoosh push SDK (com.pushwoosh:pushwoosh, not served here): the identity
// members the app calls. It keeps the device id and the user's id and email that push targeting
// would use; nothing is sent anywhere.
package com.pushwoosh

import java.util.UUID

class Pushwoosh private constructor() {
    val hwid: String = UUID.randomUUID().toString()

    @Volatile
    var userId: String = hwid
        private set

    @Volatile
    var email: String = ""
        private set

    /** True once the app asked to receive pushes. */
    @Volatile
    var isRegistered: Boolean = false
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
        private val shared by lazy { Pushwoosh() }

        @JvmStatic
        fun getInstance(): Pushwoosh = shared
    }
}
