/*
 * Gives the more button its ui state through a view model created from the button's own DI scope.
 * The flow starts with a default MoreViewUiState that has no icon.
 */
package com.zendevia.player.common.widget.more

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.common.widget.WidgetImage
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.scope
import com.zendevia.di.scope.DiScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** The more button's icon; null keeps the layout's own. */
internal data class MoreViewUiState(val icon: WidgetImage? = null)

internal class MoreViewViewModel : ViewModel() {
    /**
     * Exposed read-only and never updated here, so collectors only ever see the initial state.
     */
    val uiState: StateFlow<MoreViewUiState> = MutableStateFlow(MoreViewUiState())
}

/** The more button's scope: its view model. */
internal val moreViewScope: DiScope
    get() = scope {
        module {
            // A plain factory with no dependencies; it ignores modelClass and always returns a
            // MoreViewViewModel.
            factories[createKey("", MoreViewViewModel::class.java)] = { _ ->
                object : ViewModelProvider.Factory {
                    @Suppress("UNCHECKED_CAST")
                    override fun <T : ViewModel> create(modelClass: Class<T>): T = MoreViewViewModel() as T
                }
            }
        }
    }
