/*
 * Supplies a PollViewModelV2 when invoked as a no-argument function. It resolves the factory
 * registered for the qualifier, binds it to the view's nearest ViewModelStoreOwner and passes both
 * to ScopedViewModelProvider, repeating every lookup on each invoke.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.poll.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider

class PollViewModelLazyInit(
    private val component: ViewScopeComponent,
    private val qualifier: String,
    private val holder: ParametersHolder
) : () -> ViewModel {

    override fun invoke(): ViewModel {
        // The key pairs the qualifier with PollViewModelV2, so the factory must be registered
        // under exactly that qualifier and class.
        val key = createKey(qualifier, PollViewModelV2::class.java)
        val factory =
            (component.summonFactory(key, holder) as ViewModelProvider.Factory)
        // requireNotNull throws IllegalArgumentException with this message when no owner is
        // reachable from the component's view.
        val owner = requireNotNull(this.component.view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        val viewModelProvider = ViewModelProvider(
            owner, factory
        )
        return ScopedViewModelProvider.obtainScopedViewModel(
            this.component, key, viewModelProvider,
            PollViewModelV2::class.java
        )
    }
}
