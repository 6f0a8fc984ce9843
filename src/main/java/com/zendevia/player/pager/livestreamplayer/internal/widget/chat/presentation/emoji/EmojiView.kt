package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.android.findNearestViewModelStoreOwner
import com.zendevia.di.android.getViewModelKey
import com.zendevia.di.android.summonFactory
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.scope.DiScope
import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatEmojiBinding
import kotlinx.coroutines.launch

/**
 * A custom view for displaying a horizontal list of emojis.
 * It binds DI to the view lifecycle and creates ViewModel through DI to interact with the data.
 * It observes actions from the ViewModel and handles them in UI.
 */
internal class EmojiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RecyclerView(context, attrs), ViewScopeComponent {

    override val view: View get() = this
    override val scope: DiScope = EmptyScope()

    /**
     * Get or create ViewModel from ViewModelProvider by key.
     * The key is created from the ViewModel class.
     */
    private val viewModel: EmojiViewModel by lazy {
        val parametersHolder = ParametersHolder()
        val key = createKey("", EmojiViewModel::class.java)
        val factory =
            summonFactory(
                this,
                key,
                parametersHolder
            ) as ViewModelProvider.Factory
        // Resolved on first use of viewModel, so the view must already be attached under a
        // ViewModelStoreOwner or this throws.
        val viewModelStoreOwner: ViewModelStoreOwner = view.findNearestViewModelStoreOwner()
            ?: throw IllegalArgumentException("Cannot find ViewModelStoreOwner")

        // The key includes the scope id, so each scope gets its own EmojiViewModel even when the
        // store is shared.
        ViewModelProvider(
            viewModelStoreOwner, factory
        ).get(
            getViewModelKey(key, scope.scopeId),
            EmojiViewModel::class.java
        )
    }

    // Create an adapter for the emoji view to handle the display of emojis
    private val emojiAdapter = Adapter()

    // List of emojis for the horizontal list
    private val emojiList = listOf(
        EmojiItem("❤️"),
        EmojiItem("👏"),
        EmojiItem("😍"),
        EmojiItem("👋"),
        EmojiItem("🎉️")
    )

    /**
     * Runs at construction, so the emojis are listed before init() is called; a tap before then
     * sends with no callback.
     */
    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = emojiAdapter
        emojiAdapter.submitList(emojiList)
    }

    fun init(onEmojiSent: (() -> Unit)? = null) {
        // Must be called once the view is in a tree with a LifecycleOwner; otherwise this throws.
        val lifecycleOwner: LifecycleOwner = view.findViewTreeLifecycleOwner()
            ?: throw IllegalArgumentException("Cannot find LifecycleOwner")
        bindDiToViewLifecycle()

        // Each holder captures this callback when it is created, so it must be set before rows are
        // laid out; holders made earlier keep the old value.
        emojiAdapter.onEmojiSent = onEmojiSent

        // Observe actions from the ViewModel and handle them in UI
        lifecycleOwner.lifecycleScope.launch {
            // Collection stops when the owner's lifecycle is destroyed.
            viewModel.actionFlow.collect {
                when (it) {
                    EmojiViewModel.Action.ShowEmptyMessageError -> {
                        Toast.makeText(
                            context,
                            R.string.fw_livestream_player__empty_message_error,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onScopeUnBinding() {
        viewModel.destroy()
    }

    // Adapter to handle the emoji items in the RecyclerView
    inner class Adapter : RecyclerView.Adapter<Adapter.EmojiViewHolder>() {

        var onEmojiSent: (() -> Unit)? = null

        private val items = ArrayList<EmojiItem>()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EmojiViewHolder {
            return EmojiViewHolder(
                FwLivestreamPlayerItemChatEmojiBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ),
                onEmojiSent
            )
        }

        override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) {
            holder.bind(items[position])
        }

        override fun getItemCount(): Int {
            return items.size
        }


        /**
         * Replaces the whole list and redraws every row, which is cheap for the fixed five items.
         */
        @SuppressLint("NotifyDataSetChanged")
        fun submitList(items: List<EmojiItem>) {
            this.items.clear()
            this.items.addAll(items)
            notifyDataSetChanged()
        }

        // ViewHolder for the emoji item, binds data to the view
        inner class EmojiViewHolder(
            private val binding: FwLivestreamPlayerItemChatEmojiBinding,
            private val onEmojiSent: (() -> Unit)? = null
        ) : RecyclerView.ViewHolder(binding.root) {

            fun bind(item: EmojiItem) {
                binding.tvEmoji.text = item.emoji
                // The view hides at once, before the send result is known, so it stays hidden even
                // if the send fails.
                binding.tvEmoji.setOnClickListener {
                    // Send the emoji message via ViewModel
                    viewModel.onSendClicked(item.emoji)

                    // Hide the emoji view after sending
                    this@EmojiView.visibility = GONE

                    // Notify that emoji was sent
                    onEmojiSent?.invoke()
                }
            }
        }
    }

    // Data class to represent an emoji item in the horizontal list
    data class EmojiItem(
        val emoji: String
    )
}
