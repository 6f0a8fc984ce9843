/*
 * A text span that, when tapped, passes its stored link and prompt to the terms-and-conditions
 * callback, ignoring which view was clicked.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.triviagiveaway.presentation

import android.text.style.ClickableSpan
import android.view.View

internal class TriviaGiveawayViewLinkClickableSpan(
    private val onGiveawayTermsAndConditionsOpen: (String, String) -> Unit,
    private val link: String,
    private val prompt: String,
) : ClickableSpan() {

    override fun onClick(widget: View) {
        onGiveawayTermsAndConditionsOpen(link, prompt)
    }
}
