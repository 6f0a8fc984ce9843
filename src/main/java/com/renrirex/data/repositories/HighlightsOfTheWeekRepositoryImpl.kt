/*
 * Holds the service's highlight videos in a state flow and skips refetching within fifteen minutes
 * of the last success unless forced. The flow starts null, so collectors can tell "never loaded"
 * from "loaded but empty".
 */
package com.renrirex.data.repositories

import com.renrirex.data.service.HighlightsOfTheWeekService
import com.renrirex.domain.models.HighlightVideo
import com.renrirex.domain.models.wrappers.Result
import com.renrirex.domain.repositories.HighlightsOfTheWeekRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * 15 × 60 × 1,000 = 900,000 ms.
 */
private const val RefreshIntervalMillis = 15 * 60 * 1_000L

class HighlightsOfTheWeekRepositoryImpl @Inject constructor(
    private val service: HighlightsOfTheWeekService
) : HighlightsOfTheWeekRepository {

    private val _highlights = MutableStateFlow<List<HighlightVideo>?>(null)
    override val highlights: StateFlow<List<HighlightVideo>?> = _highlights.asStateFlow()

    private var lastSyncMillis: Long = 0L

    override suspend fun sync(force: Boolean) {
        val now = System.currentTimeMillis()
        // lastSyncMillis starts at 0, so the first call always fetches. A call 600,000 ms after a
        // success returns early.
        if (!force && now - lastSyncMillis < RefreshIntervalMillis) return

        when (val result = service.getHighlights()) {
            is Result.Success -> {
                _highlights.value = result.data.distinctBy { it.id }
                // Only successes update this, so a failed fetch never delays the next attempt.
                lastSyncMillis = System.currentTimeMillis()
            }

            is Result.Error -> {
                Timber.e("Highlights of the week sync failed: ${result.error.message}")
                // Earlier data stays on failure. Only a never-loaded flow becomes empty.
                if (_highlights.value == null) {
                    _highlights.value = emptyList()
                }
            }

            Result.Loading -> Unit
        }
    }
}
