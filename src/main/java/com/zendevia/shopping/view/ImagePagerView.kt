/*
 * Shows a horizontal RecyclerView that snaps one item at a time and loads each URL into an
 * inflated image item through the given ImageLoader. setImages replaces the loader and the whole
 * URL list together, and setCurrentPosition jumps to a page.
 */
package com.zendevia.shopping.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.imageloading.ImageLoader
import com.zendevia.imageloading.ImageLoaderConfig
import com.zendevia.shopping.R
import com.zendevia.shopping.databinding.FwShoppingImagePagerItemBinding

/** The product details' images, one a page, swiped sideways. */
internal class ImagePagerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val pages = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // The snap helper makes a scroll or fling settle on a single item, which gives the
        // page-by-page swipe.
        PagerSnapHelper().attachToRecyclerView(this)
    }
    private val imagesAdapter = ImagesAdapter()

    init {
        pages.adapter = imagesAdapter
        addView(pages, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setImages(urls: List<String>, imageLoader: ImageLoader) {
        // The loader is set before the URLs, so it is non-null whenever a row can bind; before the
        // first call the list is empty.
        imagesAdapter.imageLoader = imageLoader
        imagesAdapter.urls = urls
        // The list is replaced wholesale with no diff, so every visible page rebinds.
        imagesAdapter.notifyDataSetChanged()
    }

    /**
     * scrollToPosition jumps straight to the page without animating.
     */
    fun setCurrentPosition(position: Int) = pages.scrollToPosition(position)

    private class ImagesAdapter : RecyclerView.Adapter<ImagesAdapter.Holder>() {
        var urls = emptyList<String>()
        var imageLoader: ImageLoader? = null

        class Holder(val binding: FwShoppingImagePagerItemBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = urls.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(FwShoppingImagePagerItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // The placeholder stays visible until the image at this position has loaded.
            imageLoader?.load(
                urls[position],
                holder.binding.ivImage,
                ImageLoaderConfig.Builder().placeholder(R.drawable.fw_shopping__product_placeholder).build(),
            )
        }
    }
}
