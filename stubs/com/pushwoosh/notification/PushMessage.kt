// Stand-in for the Pushwoosh push SDK's received message (not served by the registries here).
package com.pushwoosh.notification

import org.json.JSONObject

class PushMessage(
    val isSilent: Boolean,
    val customData: String? = null,
) {
    fun toJson(): JSONObject = JSONObject().put("silent", isSilent).put("u", customData)
}
