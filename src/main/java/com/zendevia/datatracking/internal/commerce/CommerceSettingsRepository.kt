/*
 * Loads the commerce tracking config, from which traffic source parameters and their expiry are
 * read.
 */
package com.zendevia.datatracking.internal.commerce

import com.zendevia.environmentsettings.CommerceTrackingConfig

internal interface CommerceSettingsRepository {
    suspend fun loadCommerceConfig(): CommerceTrackingConfig
}
