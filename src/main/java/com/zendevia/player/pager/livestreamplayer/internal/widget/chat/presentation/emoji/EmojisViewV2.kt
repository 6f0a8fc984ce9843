/*
 * Works like the first emoji panel, but the row is a horizontal RecyclerView from view binding,
 * and visibility goes to the caller through onVisibilityChanged instead of being set on the view.
 * The binding inflates and attaches the layout at construction. init wires the list and the close
 * button, tells the view model it is initialized, and collects its ui state in the view tree's
 * lifecycle scope.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewEmojisV2Binding
import kotlinx.coroutines.launch

/** The second live page's emoji panel in the chat input: a row of emojis, each sent to the chat with a tap. */
internal class EmojisViewV2 @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Built on first use by EmojisViewV2LazyViewModel with this view, an empty name and empty
     * parameters, then cast to the V2 view model.
     */
    private val viewModel: EmojisViewModelV2 by SynchronizedLazyImpl({ EmojisViewV2LazyViewModel(this, "", ParametersHolder())() as EmojisViewModelV2 }, null)

    private val binding = FwLivestreamPlayerViewEmojisV2Binding.inflate(LayoutInflater.from(context), this, true)

    fun init(onEmojiSent: () -> Unit, onVisibilityChanged: (Boolean) -> Unit) {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        // A horizontal layout manager that is not reversed puts the emojis in one row, in the
        // order of the string array.
        binding.emojis.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.emojis.adapter = EmojisAdapterV2(resources.getStringArray(R.array.fw_livestream_player__emojis).toList()) { emoji ->
            viewModel.onSendClicked(emoji)
            onEmojiSent()
        }
        binding.ivCloseEmoji.setOnClickListener { viewModel.onHide() }
        viewModel.onInitialized()
        lifecycleOwner.lifecycleScope.launch {
            // The view never changes its own visibility here; the caller decides what to show or
            // hide for each state.
            viewModel.uiState.collect { onVisibilityChanged(it.isVisible) }
        }
    }

    fun toggleVisibility() = viewModel.onToggleVisibility()
}
