/*
 * The input inflates its layout and finds its three child views at construction. init then wires
 * sending and collects two view model flows in the view tree's lifecycle scope. A send clears the
 * field only when the view model accepts the text. Empty-message errors come as one-off actions
 * and show a short toast. The ui state sets the hint from the username and shows or hides all
 * three controls together, and callers hook focus and emoji taps through the setters.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.input

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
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

/** The live page's chat input: the message field, the emoji button and the send button. */
internal class ChatInputView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs), ViewScopeComponent {

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Lazy lookup that throws on first use if no ViewModelStoreOwner is found above the view; the
     * instance comes from ScopedViewModelProvider keyed by this view.
     */
    private val viewModel: ChatInputViewModel by SynchronizedLazyImpl({
        val key = createKey("", ChatInputViewModel::class.java)
        val factory = summonFactory(key, ParametersHolder()) as ViewModelProvider.Factory
        val owner = requireNotNull(view.findNearestViewModelStoreOwner()) { "Cannot find ViewModelStoreOwner" }
        ScopedViewModelProvider.obtainScopedViewModel(this, key, ViewModelProvider(owner, factory), ChatInputViewModel::class.java)
    })

    private val input: EditText
    private val emojiButton: ImageView
    private val sendButton: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.fw_livestream_player__chat_input_view, this)
        input = findViewById(R.id.et_chat_input)
        emojiButton = findViewById(R.id.iv_emoji)
        sendButton = findViewById(R.id.iv_send_message)
    }

    /** [onMessageSent] runs after each message the input starts sending. */
    fun init(onMessageSent: () -> Unit) {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        bindDiToViewLifecycle()
        sendButton.setOnClickListener {
            // When onSendClicked returns false, the typed text stays in the field and
            // onMessageSent is not called.
            if (viewModel.onSendClicked(input.text.toString())) {
                // The field is cleared before the callback runs, so the callback already sees an
                // empty input.
                input.text = null
                onMessageSent()
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.actionFlow.collect { action ->
                if (action == ChatInputViewModel.Action.ShowEmptyMessageError) {
                    Toast.makeText(context, R.string.fw_livestream_player__empty_message_error, Toast.LENGTH_SHORT).show()
                }
            }
        }
        lifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                input.hint = context.getString(R.string.fw_livestream_player__chat_input_hint, state.username ?: "")
                // GONE rather than INVISIBLE, so the hidden controls take no space in the row.
                listOf(input, emojiButton, sendButton).forEach { it.visibility = if (state.isVisible) View.VISIBLE else View.GONE }
            }
        }
    }

    fun clearInputFocus() {
        input.clearFocus()
    }

    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) {
        // Reports focus changes of the text field only; a later call replaces the listener set
        // before.
        input.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    fun setOnEmojiClickListener(listener: () -> Unit) {
        // A later call replaces the earlier emoji listener.
        emojiButton.setOnClickListener { listener() }
    }
}
