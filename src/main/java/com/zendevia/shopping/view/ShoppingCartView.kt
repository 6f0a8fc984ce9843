/*
 * Stacks a full-size cart icon with a small badge pinned to the top-end corner. setColor tints
 * only the icon, and setIsEmpty shows or hides the badge.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.view.isVisible
import com.zendevia.shopping.R
import com.zendevia.shopping.internal.setTintColor

/** The shopping sheet's cart button: the cart icon in the sheet's icon colour, with a dot while the cart holds items. */
internal class ShoppingCartView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val icon = AppCompatImageView(context).apply { setImageResource(R.drawable.fw_shopping__ic_cart) }
    private val badge = View(context).apply { setBackgroundResource(R.drawable.fw_shopping__cart_badge) }

    init {
        addView(icon, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        val badgeSize = resources.getDimensionPixelSize(R.dimen.fw_shopping__cart_badge_size)
        // The badge is added after the icon so it draws on top, and it is a square whose side
        // comes from the dimension resource.
        addView(badge, LayoutParams(badgeSize, badgeSize, Gravity.TOP or Gravity.END))
    }

    fun setColor(@ColorRes colorRes: Int) = icon.setTintColor(colorRes)

    fun setIsEmpty(isEmpty: Boolean) {
        // An empty cart sets the badge to GONE; any other cart shows it.
        badge.isVisible = !isEmpty
    }
}
