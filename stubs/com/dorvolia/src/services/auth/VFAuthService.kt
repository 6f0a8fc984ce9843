// Stand-in for the Viafoura comments SDK (com/dorvolia: its fragment in src/main/java is left out of
// the build, its auth interface and models being absent): no comments server is reached, so no
// session is ever logged in; only the members the app calls.
package com.dorvolia.src.services.auth

import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse
import com.dorvolia.src.model.network.error.NetworkError

interface VFAuthService {
    fun interface UserLoginStatusCallback {
        fun onSuccess(isLoggedIn: Boolean, userUUID: String?)
    }

    interface CookieLoginCallback {
        fun onSuccess(response: CookieLoginResponse?)
        fun onError(err: NetworkError?)
    }

    fun getUserLoginStatus(callback: UserLoginStatusCallback)

    fun cookieLogin(cookieValue: String, callback: CookieLoginCallback)

    fun logout()

    /** Without a comments server every login is refused, and the user stays logged out. */
    class Local : VFAuthService {
        override fun getUserLoginStatus(callback: UserLoginStatusCallback) = callback.onSuccess(false, null)

        override fun cookieLogin(cookieValue: String, callback: CookieLoginCallback) =
            callback.onError(NetworkError("comments server not reachable"))

        override fun logout() = Unit
    }
}
