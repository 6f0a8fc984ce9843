/*
 * Holds a SettingsResponse and a NewIapResponse together as one result.
 */
package com.welmeren.common.data.models.api

class IapResponse(
        val settingsResponse : SettingsResponse,
        val newIapResponse: NewIapResponse
)
