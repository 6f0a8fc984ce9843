package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.zendevia.shopping.R
import com.zendevia.shopping.internal.color
import com.zendevia.uikit.R as UiKitR

/** The "key moment" label of a product row: a tap jumps the video to the moment the product is shown. */
internal class ProductKeyMomentView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {

    fun init(isDarkTheme: Boolean) {
        setText(R.string.fw_shopping__product_key_moment)
        setTextColor(context.color(if (isDarkTheme) UiKitR.color.fw__gnt_white else UiKitR.color.fw__gray))
    }
}
