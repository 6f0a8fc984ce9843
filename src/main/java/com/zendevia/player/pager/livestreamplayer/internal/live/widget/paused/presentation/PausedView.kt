/*
 * Inflates the paused notice into itself, hidden, and after init shows or hides it for each state
 * its view model emits. init must run once the view is in a tree with a LifecycleOwner. It binds
 * the DI scope to the view's lifecycle before the view model is first read, and collection runs in
 * that owner's lifecycle scope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import kotlinx.coroutines.launch

/** The live page's notice that the livestream is paused, shown while its channel says so. */
internal class PausedView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Created on first read, which happens inside init's collection, with this view and an empty
     * ParametersHolder.
     */
    private val viewModel: PausedViewModel by SynchronizedLazyImpl({
        LazyPausedViewModel(this, null, ParametersHolder()).invoke() as PausedViewModel
    })

    init {
        LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__view_paused, this)
        isVisible = false
    }

    fun init() {
        // Throws IllegalArgumentException if called before the view is attached to a tree with a
        // lifecycle owner.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        // Each init call launches another collector; collection stops when the owner's lifecycle
        // scope is cancelled.
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { isVisible = it.isPausedVisible }
        }
    }
}
