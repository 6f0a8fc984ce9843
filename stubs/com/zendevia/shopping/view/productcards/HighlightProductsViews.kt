// Stand-in for the shopping module's product cards over a video (com/zendevia/shopping/view/
// productcards, outside issue 5) at the video page's seam: with no shopping module there are no
// cards to draw, so the view stays empty; the page shows or hides it by the video's products.
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.content.res.Configuration
import android.util.AttributeSet
import android.view.View
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.product.Product

class HighlightProductsViewForVideoV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun init(embedInstanceId: String, products: List<Product>, feedElement: FeedElement) {}

    fun onScreenOrientationChanged(newConfig: Configuration) {}

    fun onVisibilityChanged(visible: Boolean) {}
}

class HighlightProductsViewForVideoV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    fun init(embedInstanceId: String, products: List<Product>, feedElement: FeedElement) {}

    fun onScreenOrientationChanged() {}

    fun onFragmentAspectRatioChanged(aspectRatio: Float, width: Int) {}

    fun onVisibilityChanged(visible: Boolean) {}
}
