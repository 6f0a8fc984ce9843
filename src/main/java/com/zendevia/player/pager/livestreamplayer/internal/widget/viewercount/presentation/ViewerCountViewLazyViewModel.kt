/*
 * Builds a ViewerCountViewModel for a view component when invoked. It makes one key from the
 * qualifier and the view model class, and summons a factory under that key with the held
 * parameters. It then finds the ViewModelStoreOwner nearest the component's view and hands the
 * key, a ViewModelProvider and the class to ScopedViewModelProvider.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.viewercount.presentation

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider

internal class ViewerCountViewLazyViewModel(
    private val component: ViewScopeComponent,
    private val qualifier: String,
    private val paramsHolder: ParametersHolder
) : () -> ViewModel {

    override fun invoke(): ViewerCountViewModel {
        val key = createKey(qualifier, ViewerCountViewModel::class.java)
        // If the summoned object is not a ViewModelProvider.Factory, this cast throws
        // ClassCastException.
        val factory = component.summonFactory(key, paramsHolder) as ViewModelProvider.Factory
        val viewModelStoreOwner = requireNotNull(component.view.findNearestViewModelStoreOwner()) {
            "Cannot find ViewModelStoreOwner"
        }
        return ScopedViewModelProvider.obtainScopedViewModel(
            component,
            key,
            ViewModelProvider(viewModelStoreOwner, factory),
            ViewerCountViewModel::class.java
        )
    }
}
