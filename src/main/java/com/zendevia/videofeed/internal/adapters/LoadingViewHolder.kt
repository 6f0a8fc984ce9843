/*
 * Holds a binding to the loading-feed layout, made once when the holder is built.
 */
package com.zendevia.videofeed.internal.adapters

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.videofeed.databinding.FwVideoFeedViewLoadingFeedBinding

class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    val binding = FwVideoFeedViewLoadingFeedBinding.bind(view)
}
