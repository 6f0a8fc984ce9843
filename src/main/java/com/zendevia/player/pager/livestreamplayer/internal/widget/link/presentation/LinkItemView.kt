/*
 * Shows one link as an inflated layout, and setLink fills in its prompt and click handling. A
 * click passes the link's id, prompt and url to the caller's callback.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.link.presentation

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerViewLinkItemBinding

internal class LinkItemView  @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    /**
     * Passing attachToRoot true adds the inflated layout as a child of this FrameLayout.
     */
    private val binding: FwLivestreamPlayerViewLinkItemBinding = FwLivestreamPlayerViewLinkItemBinding.inflate(LayoutInflater.from(context), this, true)


    fun setLink(id: String, prompt: String?, url: String?, onLinkClick: (String?, String?, String?) -> Unit) {
        // Each setLink call replaces the tag, text and listener set by any earlier call.
        this.binding.container.tag = id
        this.binding.prompt.text = prompt
        this.binding.container.setOnClickListener {
            onLinkClick(id, prompt, url)
        }
    }
}
