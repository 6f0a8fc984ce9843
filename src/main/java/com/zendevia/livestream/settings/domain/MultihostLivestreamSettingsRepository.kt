package com.zendevia.livestream.settings.domain

import com.zendevia.livestream.MultihostLivestreamSettings

/** Where the multi-host livestream settings come from. */
internal interface MultihostLivestreamSettingsRepository {
    suspend fun fetch(): MultihostLivestreamSettings
}
