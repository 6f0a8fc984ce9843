/*
 * Shows a fixed list of emoji strings in a RecyclerView, one tappable text item per emoji, and
 * passes a tapped emoji to the onEmojiSent callback. Each holder is inflated from the item binding
 * and gets the adapter's single callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.chat.presentation.emoji

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerItemChatEmojiV2Binding

internal class EmojisAdapterV2(
    private val emojis: List<String>,
    private val onEmojiSent: (String) -> Unit
) : RecyclerView.Adapter<EmojisAdapterV2.EmojiViewHolder>() {

    inner class EmojiViewHolder(
        private val binding: FwLivestreamPlayerItemChatEmojiV2Binding,
        private val onEmojiSent: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {
        fun bind(emoji: String) {
            binding.tvEmoji.text = emoji
            // The listener is set again on every bind, so a recycled holder reports the emoji at
            // its current position rather than one it showed before.
            binding.tvEmoji.setOnClickListener { onEmojiSent(emoji) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): EmojiViewHolder {
        val binding = FwLivestreamPlayerItemChatEmojiV2Binding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return EmojiViewHolder(binding, onEmojiSent)
    }

    override fun onBindViewHolder(holder: EmojiViewHolder, position: Int) =
        holder.bind(emojis[position])

    /**
     * The count comes from the same list that onBindViewHolder indexes, so every bound position is
     * in range.
     */
    override fun getItemCount(): Int = emojis.size
}
