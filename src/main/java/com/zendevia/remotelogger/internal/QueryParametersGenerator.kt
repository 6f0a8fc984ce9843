/*
 * Turns a diagnostics event into the flat string map that the remote logger sends as query
 * parameters. Device, product and environment values are read once at construction and reused for
 * every event, while the session id and the clock are read per event. RemoteLogAppender hands it a
 * JSONObject holding severity and message. This method adds fixed empty source-location fields to
 * that object, serializes it into "event_properties" and returns it with the other fields.
 */
package com.zendevia.remotelogger.internal

import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper
import org.json.JSONObject

/**
 * Internal usage only
 */
internal class QueryParametersGenerator(
    clientId: String,
    deviceId: String,
    environmentInfoProvider: EnvironmentInfoProvider,
    productInfoProvider: ProductInfoProvider,
    private val sessionManager: SessionManager,
    private val timeHelper: TimeHelper,
) {

    private val deviceId = deviceId
    /**
     * A null host app version becomes an empty string; the other environment values are stored
     * exactly as the providers return them.
     */
    private val appVersion = environmentInfoProvider.hostAppVersionName ?: ""
    private val country = environmentInfoProvider.countryCode
    private val locale = environmentInfoProvider.language
    private val clientId = clientId
    private val os = environmentInfoProvider.os
    private val osVersion = environmentInfoProvider.osVersion
    private val platform = environmentInfoProvider.platform
    private val product = productInfoProvider.productName
    private val productVersion = productInfoProvider.productVersion
    private val trackVersion = productInfoProvider.productTrackVersion
    /**
     * Session id and both timestamps are read each time an event is built, so every event carries
     * the current values.
     */
    private val sessionId get() = sessionManager.session
    private val displayedAt get() = timeHelper.nowTimeISO
    private val displayedAtLocal get() = timeHelper.nowTimeISOLocal

    fun buildQueryParameters(eventProperties: JSONObject): HashMap<String, String> {
        // org.json put replaces existing keys, so any caller-supplied "module", "file_name",
        // "method_name" or "line_number" is overwritten with an empty string. The caller's object
        // is modified in place.
        eventProperties.put("module", "")
        eventProperties.put("file_name", "")
        eventProperties.put("method_name", "")
        eventProperties.put("line_number", "")
        // Each getter reads the clock again, so both times are captured once. Displayed, engaged,
        // client event and client upload times then match within one event.
        val displayedAt = this.displayedAt
        val displayedAtLocal = this.displayedAtLocal
        // The device id is sent twice, as "device_id" and "visitor_id". The event properties
        // travel as a single JSON string.
        return hashMapOf(
            "app_version" to appVersion,
            "country" to country,
            "locale" to locale,
            "oauth_app_uid" to clientId,
            "os" to os,
            "os_version" to osVersion,
            "platform" to platform,
            "product" to product,
            "product_version" to productVersion,
            "track_version" to trackVersion,
            "session_id" to sessionId,
            "displayed_at" to displayedAt,
            "displayed_at_local" to displayedAtLocal,
            "engaged_at" to displayedAt,
            "engaged_at_local" to displayedAtLocal,
            "device_id" to deviceId,
            "client_event_time" to displayedAtLocal,
            "client_upload_time" to displayedAtLocal,
            "event_properties" to eventProperties.toString(),
            "visitor_id" to deviceId
        )
    }
}
