/*
 * Renders an ImageSource in Compose: drawable ids through painterResource, and addresses through
 * an ImageView hosted in AndroidView and loaded by Glide. SelriVikImageWithDescription builds on
 * it, optionally prefixing a base address before drawing the image full width above caller
 * content.
 */
package com.renrirex.uicomponents

import android.widget.ImageView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import com.bumptech.glide.Glide

/**
 * Shows an [ImageSource]: a drawable directly, an address through Glide.
 */
@Composable
fun SelriVikImage(
    imageSource: ImageSource,
    modifier: Modifier = Modifier,
    contentScale: ContentScale = ContentScale.Crop,
    contentDescription: String? = null,
) {
    // For addresses, Fit maps to FIT_CENTER and every other ContentScale to CENTER_CROP; an empty
    // address skips the Glide load and leaves the view as it was.
    when (imageSource) {
        is ImageSource.ResId -> Image(
            painter = painterResource(imageSource.resId),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = contentScale,
        )
        is ImageSource.Url -> AndroidView(
            factory = { ImageView(it) },
            modifier = modifier,
            update = { view ->
                view.contentDescription = contentDescription
                view.scaleType = if (contentScale == ContentScale.Fit) ImageView.ScaleType.FIT_CENTER else ImageView.ScaleType.CENTER_CROP
                if (imageSource.url.isNotEmpty()) Glide.with(view).load(imageSource.url).into(view)
            },
        )
    }
}

/**
 * An image across the width with its [description] below it. An address is read from [cdnUrl]
 * when one is given.
 */
@Composable
fun SelriVikImageWithDescription(
    cdnUrl: String,
    source: ImageSource,
    contentScale: ContentScale = ContentScale.Crop,
    description: @Composable () -> Unit,
) {
    // Only addresses are prefixed, by plain concatenation: a base of "base/" and an address of
    // "img.jpg" give "base/img.jpg", with no separator added. Drawables, and any source given an
    // empty base, pass through unchanged.
    val image = if (source is ImageSource.Url && cdnUrl.isNotEmpty()) ImageSource.Url(cdnUrl + source.url) else source
    Column(modifier = Modifier.fillMaxWidth()) {
        // The image fills the width, and the description slot is drawn directly below it.
        SelriVikImage(imageSource = image, modifier = Modifier.fillMaxWidth(), contentScale = contentScale)
        description()
    }
}
