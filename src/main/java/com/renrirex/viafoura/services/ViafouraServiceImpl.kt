/*
 * Wraps an external comments SDK behind the ViafouraService interface and adds a direct HTTP check
 * of whether a content container's comments are hidden. initializeSDK must run first, because it
 * stores the auth service that cookieLogin and logout need and seeds the connection flag from the
 * SDK's login status. The status callback, cookieLogin and logout all write one private state
 * flow, and observers read it through a read-only view.
 */
package com.renrirex.viafoura.services

import android.content.Context

import com.renrirex.data.service.ViafouraService
import com.renrirex.networking.config.BaseUrls
import com.dorvolia.src.DorvoLia
import com.dorvolia.src.model.network.authentication.cookieLogin.CookieLoginResponse
import com.dorvolia.src.model.network.error.NetworkError
import com.dorvolia.src.services.auth.VFAuthService

import dagger.hilt.android.qualifiers.ApplicationContext

import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CancellationException

import javax.inject.Inject

import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.withContext

import org.json.JSONObject

import timber.log.Timber

class ViafouraServiceImpl @Inject constructor(
    @ApplicationContext private val context: Context
) : ViafouraService {

    /**
     * Starts false until the login-status callback, a login or a logout updates it.
     */
    private val _isConnected = MutableStateFlow(false)
    override val isConnected: StateFlow<Boolean> = _isConnected.asStateFlow()
    /**
     * Null until initializeSDK runs; while it is null, cookieLogin returns false and logout only
     * clears the flag.
     */
    var auth: VFAuthService? = null

    override fun initializeSDK() {
        val appID = "00000000-0000-4000-8000-000000000000"
        val cmsID = "news.example"
        DorvoLia.initialize(context, appID, cmsID)

        auth = DorvoLia.auth()
        // The status comes through a callback, and its second argument is ignored.
        auth?.getUserLoginStatus { serviceStatus, _ ->
            _isConnected.update { serviceStatus }
        }
        DorvoLia.isLoggingEnabled = true
    }

    override suspend fun cookieLogin(sessionToken: String): Boolean {
        Timber.d("Viafoura cookieLogin start")

        if (auth == null) return false
        // Bridges the SDK callback into the coroutine. The caller suspends until onSuccess or
        // onError resumes it with the same value just written to the flag.
        return suspendCoroutine { continuation ->
            auth?.cookieLogin(sessionToken, object : VFAuthService.CookieLoginCallback {
                override fun onSuccess(response: CookieLoginResponse?) {
                    // Only the user uuid is logged; a null response still counts as success.
                    val responseSummary = response?.result?.uuid
                    Timber.d("Viafoura cookieLogin success response=$responseSummary")
                    _isConnected.update { true }
                    continuation.resume(true)
                }

                override fun onError(err: NetworkError?) {
                    Timber.e("Viafoura cookieLogin error message=${err?.message}")
                    _isConnected.update { false }
                    continuation.resume(false)
                }
            })
        }
    }

    override suspend fun logout() {
        auth?.logout()
        _isConnected.update { false }
    }

    /**
     * Returns true or false when the server answers, and null when the state is unknown because of
     * any I/O, parse or other exception.
     */
    override suspend fun areCommentsHidden(containerId: String): Boolean? {
        return withContext(Dispatchers.IO) {
            try {
                // Form-encoding keeps characters such as & or spaces from breaking the query
                // string.
                val encodedContainerId = URLEncoder.encode(containerId, "UTF-8")
                val endpoint = URL(
                    "$LIVE_COMMENTS_BASE_URL/00000000-0000-4000-8000-000000000000/contentcontainer/id" +
                        "?container_id=$encodedContainerId"
                )

                val connection = (endpoint.openConnection() as HttpURLConnection).apply {
                    connectTimeout = LIVE_COMMENTS_TIMEOUT_MILLIS
                    readTimeout = LIVE_COMMENTS_TIMEOUT_MILLIS
                }

                try {
                    // A 404 means the container has no record, which is reported as comments not
                    // hidden.
                    if (connection.responseCode == HttpURLConnection.HTTP_NOT_FOUND) {
                        false
                    } else {
                        // Other error codes make inputStream throw, which reaches the generic
                        // catch and yields null.
                        val json = connection.inputStream.bufferedReader().use { it.readText() }
                        // A missing settings object or is_hidden key yields false;
                        // {"settings":{"is_hidden":true}} yields true.
                        JSONObject(json)
                            .optJSONObject("settings")
                            ?.optBoolean("is_hidden", false)
                            ?: false
                    }
                } finally {
                    connection.disconnect()
                }
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Timber.e("Viafoura areCommentsHidden error containerId=$containerId message=${e.message}")
                // Unknown state
                null
            }
        }
    }

    private companion object {
        /**
         * Computed on each access, and the base from BaseUrls.of is joined with no slash added.
         */
        val LIVE_COMMENTS_BASE_URL: String get() = BaseUrls.of("livecomments") + "v4/livecomments"
        /**
         * Applied to connect and read separately, so one call can wait about 10 seconds in total.
         */
        const val LIVE_COMMENTS_TIMEOUT_MILLIS = 5000
    }
}
