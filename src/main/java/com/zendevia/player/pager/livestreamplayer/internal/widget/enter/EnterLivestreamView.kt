/*
 * A FrameLayout that inflates the enter-livestream layout into itself when it is constructed. init
 * then shows the tap-to-enter control and routes its clicks to the caller's callback. It also
 * applies one of two styles, a compact one or the default one, to the control's text, drawable
 * spacing, padding and font size. Calling init again replaces the click listener and restyles the
 * control.
 */
package com.zendevia.player.pager.livestreamplayer.internal.widget.enter

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import com.zendevia.player.pager.livestreamplayer.R
import com.zendevia.player.pager.livestreamplayer.databinding.FwLivestreamPlayerEnterLivestreamBinding

internal class EnterLivestreamView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /**
     * Inflated with attachToParent set to true, so the layout's views become children of this
     * view. The binding is public, so callers can reach those views directly.
     */
    val binding: FwLivestreamPlayerEnterLivestreamBinding =
        FwLivestreamPlayerEnterLivestreamBinding.inflate(LayoutInflater.from(context), this, true)

    fun init(
        isSmallStoryblockInCompact: Boolean = false,
        onEnterClicked: () -> Unit
    ) = with(binding) {
        tapToEnter.visibility = View.VISIBLE
        tapToEnter.setOnClickListener {
            onEnterClicked()
        }

        // The compact style uses the short string, equal small padding on all sides and the 14
        // font dimension. The default style uses the long string, the padding_14 resource
        // horizontally and padding_12 vertically, and the 16 font dimension.
        if (isSmallStoryblockInCompact) {
            tapToEnter.text = context.resources.getString(R.string.fw_livestream_player__tap_to_enter_simple)
            tapToEnter.compoundDrawablePadding = context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_6)
            val smallSpacing = context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__space_small)
            tapToEnter.setPadding(smallSpacing, smallSpacing, smallSpacing, smallSpacing)
            // getDimension already returns a density-scaled pixel value. COMPLEX_UNIT_PX stops
            // setTextSize from scaling it again, as it would under its default sp unit.
            tapToEnter.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.zendevia.uikit.R.dimen.fw__font_size_14))
        } else {
            tapToEnter.text = context.resources.getString(R.string.fw_livestream_player__tap_to_enter)
            tapToEnter.compoundDrawablePadding = context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_10)
            tapToEnter.setPadding(
                context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_14),
                context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_12),
                context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_14),
                context.resources.getDimensionPixelOffset(com.zendevia.uikit.R.dimen.fw__padding_12),
            )
            tapToEnter.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(com.zendevia.uikit.R.dimen.fw__font_size_16))
        }
    }
}
