/*
 * Builds an EmojisViewModel each time it is invoked as a function. It makes a key from the
 * qualifier and the class, and gets a factory from the component using the holder's parameters. It
 * then finds the nearest ViewModelStoreOwner of the component's view. ScopedViewModelProvider
 * obtains the view model with that key and provider.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import androidx.lifecycle.ViewModelProvider
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider

internal class EmojisViewModelInitializer(
    private val component: ViewScopeComponent,
    private val qualifier: String,
    private val holder: ParametersHolder
) : () -> EmojisViewModel {

    override fun invoke(): EmojisViewModel {
        val key = createKey(
            qualifier,
            EmojisViewModel::class.java
        )
        val factoryProvider = component.summonFactory(
            key,
            holder
        ) as ViewModelProvider.Factory
        // Throws IllegalArgumentException with this message when no owner is found.
        val owner = requireNotNull(
            findNearestViewModelStoreOwner(component.view)
        ) { "Cannot find ViewModelStoreOwner" }
        val viewModelProvider = ViewModelProvider(owner, factoryProvider)
        return ScopedViewModelProvider.obtainScopedViewModel(
            component,
            key,
            viewModelProvider,
            EmojisViewModel::class.java
        )
    }
}
