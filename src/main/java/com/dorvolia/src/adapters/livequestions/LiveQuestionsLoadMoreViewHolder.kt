/*
 * Renders a row asking for more replies under a parent, choosing its wording from the item's kind
 * and count and indenting it by nesting level. Each bind resets the text, the left padding and the
 * click listener, so a recycled row keeps nothing from an earlier item.
 */
package com.dorvolia.src.adapters.livequestions

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.viafoura.dorvolia.R
import com.dorvolia.src.fragments.livequestions.LiveQuestionsListItem
import com.dorvolia.src.fragments.livequestions.LoadMoreKind
import com.dorvolia.src.view.VFTextView

/**
 * ViewHolder for "Show N more reply/replies" row.
 * Renders the label text based on [LoadMoreKind] and indents the row
 * by [LoadMoreReplies.indentLevel].
 */
internal class LiveQuestionsLoadMoreViewHolder(
    itemView: View,
    private val listener: LiveQuestionsAdapter.LiveQuestionsViewHolderListener
) : RecyclerView.ViewHolder(itemView) {

    private val loadMoreText: VFTextView = itemView.findViewById(R.id.lq_load_more_text)

    fun bind(item: LiveQuestionsListItem.LoadMoreReplies) {
        val labelText = when (item.kind) {
            LoadMoreKind.SHOW_NEW -> {
                // Only a count of exactly 1 gets the singular; 0 and larger counts read "replies".
                val noun = if (item.remainingCount == 1) "reply" else "replies"
                "Show ${item.remainingCount} new $noun"
            }
            LoadMoreKind.SHOW_PREVIOUS -> {
                val noun = if (item.remainingCount == 1) "reply" else "replies"
                "Show ${item.remainingCount} previous $noun"
            }
            LoadMoreKind.SHOW_MORE -> {
                val noun = if (item.remainingCount == 1) "reply" else "replies"
                "Show ${item.remainingCount} more $noun"
            }
        }
        loadMoreText.text = labelText

        // Indent the row by 32dp per nesting level.
        val indentDp = item.indentLevel * 32
        val density = itemView.context.resources.displayMetrics.density
        // Adding 0.5 before toInt rounds to the nearest pixel, so 42.7px becomes 43 rather than
        // 42.
        val indentPx = (indentDp * density + 0.5f).toInt()
        // Only the left padding is replaced, so rebinding overwrites the indent instead of adding
        // to it.
        itemView.setPadding(
            indentPx,
            itemView.paddingTop,
            itemView.paddingRight,
            itemView.paddingBottom
        )

        // Set on every bind so the click reports this item's parentUUID and kind.
        itemView.setOnClickListener {
            listener.onLoadMoreRepliesClicked(item.parentUUID, item.kind)
        }
    }
}
