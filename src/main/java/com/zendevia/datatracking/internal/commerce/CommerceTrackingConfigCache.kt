/*
 * Loads the commerce tracking config from the environment settings once, on the IO dispatcher, and
 * returns the cached copy on later calls.
 */
package com.zendevia.datatracking.internal.commerce

import com.zendevia.environmentsettings.CommerceTrackingConfig
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

internal class CommerceTrackingConfigCache(
    private val settingsRepository: EnvironmentSettingsRepository
): CommerceSettingsRepository {

    @Volatile
    private var cachedConfig: CommerceTrackingConfig? = null
    private val mutex = Mutex()
    override suspend fun loadCommerceConfig(): CommerceTrackingConfig {
        // The lock is held across the fetch, so concurrent first callers wait and only one fetch
        // runs; if the fetch throws, nothing is cached and the next call retries.
        mutex.withLock {
            val cache = cachedConfig
            if (cache != null) {
                return cache
            }

            val config = withContext(Dispatchers.IO) {
                settingsRepository.fetch().environmentConfig.commerceTrackingConfig
            }
            cachedConfig = config
            return config
        }
    }
}
