/*
 * Turns a stream of viewer counts into a state the view can render. The state starts hidden, at
 * zero, in the provider's locale.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.data.ViewerCountMappingCollector
import com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.domain.ObserveViewerCountResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import java.util.Locale

/** The viewer count of the livestream's channel, in the SDK's locale. */
internal class ViewerCountViewModel(
    observeResult: ObserveViewerCountResult,
    private val localeProvider: LocaleProvider,
) : ViewModel() {

    data class UiState(val isViewerCountVisible: Boolean = false, val viewerCount: Int = 0, val locale: Locale = Locale.getDefault())

    private val _uiState = MutableStateFlow(UiState(locale = localeProvider.locale))
    val uiState: StateFlow<UiState> = _uiState

    init {
        // Any result other than Success leaves the count hidden for good.
        if (observeResult is ObserveViewerCountResult.Success) {
            viewModelScope.launch {
                // Each count replaces the whole state and reads the locale again, so a locale
                // change shows with the next count; a count of 42 gives a visible 42.
                observeResult.viewerCountFlow.collect { count ->
                    _uiState.value = UiState(isViewerCountVisible = true, viewerCount = count, locale = localeProvider.locale)
                }
            }
        }
    }
}
