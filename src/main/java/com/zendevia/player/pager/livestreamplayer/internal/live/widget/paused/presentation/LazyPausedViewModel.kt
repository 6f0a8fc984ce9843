/*
 * Lazily resolves the PausedViewModel for a view. Invoking it builds a factory from the
 * view-scoped component, finds the nearest ViewModelStoreOwner of the component's view, and passes
 * both to ScopedViewModelProvider. The factory and owner are looked up at call time, not at
 * construction.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey

internal class LazyPausedViewModel(
    private val component: ViewScopeComponent,
    private val qualifier: String?,
    private val paramsHolder: ParametersHolder
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // A null qualifier becomes an empty string, so the same key is used for both the factory
        // lookup and the scoped retrieval.
        val key = createKey(qualifier = qualifier ?: "", clazz = PausedViewModel::class.java)
        val factory = component.summonFactory(
            key = key,
            parametersHolder = paramsHolder
        ) as ViewModelProvider.Factory

        // Throws IllegalArgumentException with this message when no owner is found up the view's
        // hierarchy.
        val owner = requireNotNull(component.view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }

        return ScopedViewModelProvider.obtainScopedViewModel(
            component,
            key,
            ViewModelProvider(owner, factory),
            PausedViewModel::class.java
        )
    }
}
