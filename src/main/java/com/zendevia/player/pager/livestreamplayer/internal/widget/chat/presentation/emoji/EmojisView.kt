/*
 * The view inflates its layout at construction but does its wiring in init, which needs a
 * LifecycleOwner in the view tree. The view model is found lazily through the DI factory and the
 * nearest ViewModelStoreOwner. Taps go to the view model first and then to the caller. Visibility
 * follows the view model's ui state, and hide and toggleVisibility only forward to it.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.internal.live.widget.paused.presentation.ScopedViewModelProvider
import kotlinx.coroutines.launch

/** The live page's emoji panel: a row of emojis, each sent to the chat with a tap. */
internal class EmojisView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Lazy, so the lookup runs on first use and throws if no ViewModelStoreOwner is found above
     * the view. The instance comes from ScopedViewModelProvider, given this view, the key and a
     * provider over the found owner.
     */
    private val viewModel: EmojisViewModel by SynchronizedLazyImpl({
        val key = createKey("", EmojisViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModelProvider.obtainScopedViewModel(this, key, ViewModelProvider(owner, factory), EmojisViewModel::class.java)
    })

    init {
        LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__view_emojis, this)
    }

    fun init(onEmojiSent: () -> Unit) {
        // Throws when the view is not yet in a tree with a LifecycleOwner, so init must run after
        // the view is attached.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        val emojis = findViewById<LinearLayout>(R.id.emojis)
        // One item is appended per emoji in the string array resource and nothing is removed
        // first, so a second call to init would add the row again.
        resources.getStringArray(R.array.fw_livestream_player__emojis).forEach { emoji ->
            val item = LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__item_chat_emoji, emojis, false) as TextView
            item.text = emoji
            item.setOnClickListener {
                viewModel.onSendClicked(emoji)
                // The caller's callback runs after onSendClicked has returned.
                onEmojiSent()
            }
            emojis.addView(item)
        }
        findViewById<View>(R.id.iv_close_emoji).setOnClickListener { viewModel.onHide() }
        // Runs after all listeners are set and before the state is collected.
        viewModel.onInitialized()
        lifecycleOwner.lifecycleScope.launch {
            // The collection runs in the owner's lifecycle scope and ends when that scope is
            // cancelled.
            viewModel.uiState.collect { isVisible = it.isVisible }
        }
    }

    fun hide() = viewModel.onHide()

    fun toggleVisibility() = viewModel.onToggleVisibility()
}
