/*
 * Builds the emoji panel's ViewModel when invoked as a no-argument function, using the dependency
 * component attached to a view.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider

internal class EmojisViewV2LazyViewModel(
    private val component: ViewScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder,
) : Function0<ViewModel> {
    override fun invoke(): ViewModel {
        // The same key selects the factory and is passed to the scoped provider, so both lookups
        // share one identity.
        val key = createKey(qualifier, EmojisViewModelV2::class.java)
        val factory = component.summonFactory(key, paramsHolder) as ViewModelProvider.Factory
        // Throws IllegalArgumentException when no ViewModelStoreOwner can be found from the
        // component's view.
        val owner = requireNotNull(component.view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        return ScopedViewModelProvider.obtainScopedViewModel(
            component,
            key,
            ViewModelProvider(owner, factory),
            EmojisViewModelV2::class.java,
        )
    }
}
