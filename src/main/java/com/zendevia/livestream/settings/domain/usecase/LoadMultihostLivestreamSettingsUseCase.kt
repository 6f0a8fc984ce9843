/*
 * Loads multihost livestream settings by delegating to the repository's fetch inside a suspend
 * call.
 */
package com.zendevia.livestream.settings.domain.usecase

import com.zendevia.livestream.MultihostLivestreamSettings
import com.zendevia.livestream.settings.domain.MultihostLivestreamSettingsRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class LoadMultihostLivestreamSettingsUseCase(
    private val multihostLivestreamSettingsRepository: MultihostLivestreamSettingsRepository
) {
    /**
     * withContext runs the fetch on the IO dispatcher, so a main-thread caller suspends instead of
     * blocking.
     */
    suspend operator fun invoke(): MultihostLivestreamSettings =
        withContext(Dispatchers.IO) { multihostLivestreamSettingsRepository.fetch() }
}
