/*
 * Sizes the indent spacer of a typing-indicator row to 28dp per nesting level, rounded to whole
 * pixels.
 */
package com.dorvolia.src.adapters.livequestions

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.viafoura.dorvolia.R

/**
 * ViewHolder for the typing indicator row. Only configures the indent.
 */
class LiveQuestionsTypingViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    private val indentGuide: View = itemView.findViewById(R.id.lq_typing_indent)

    fun bind(indentLevel: Int) {
        val density = itemView.context.resources.displayMetrics.density
        val indentDp = indentLevel * 28
        val indentPx = (indentDp * density + 0.5f).toInt()

        // Reassigning layoutParams, not just mutating width, makes the view request a new layout
        // so the width takes effect.
        val lp: ViewGroup.LayoutParams = indentGuide.layoutParams
        lp.width = indentPx
        indentGuide.layoutParams = lp
    }
}
