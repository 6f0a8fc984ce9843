package com.zendevia.videofeed.internal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ViewOptions

/**
 * The feed's items, plus one loading item after them while a page loads into a list that is not
 * empty. Layout variants create and bind the item holders.
 */
internal abstract class BaseFeedAdapter(
    private val viewOptions: ViewOptions,
) : ListAdapter<FeedItem, RecyclerView.ViewHolder>(FeedItemDiffCallback()) {

    /** Set by the feed view; the holders call it through [onClicked], so a later value counts too. */
    var onItemClicked: (FeedItem, Int) -> Unit = NoOpItemClickHandler.NO_OP
    var onAccessibilityFocused: (View, Int) -> Unit = NoOpAccessibilityFocusHandler.NO_OP

    protected val onClicked: (FeedItem, Int) -> Unit = { item, position -> onItemClicked(item, position) }

    /** The item holders this adapter made; the feed view releases their players on destroy. */
    val items: MutableSet<BaseFeedViewHolder> = mutableSetOf()

    /** Adds or removes the loading item; the feed view then rebinds the last item. */
    var isLoading: Boolean = false
        set(value) {
            val hadLoadingItem = hasLoadingItem()
            field = value
            notifyLoadingItem(hadLoadingItem, hasLoadingItem(), currentList.size)
        }

    private fun hasLoadingItem(list: List<FeedItem> = currentList) = isLoading && list.isNotEmpty()

    private fun notifyLoadingItem(had: Boolean, has: Boolean, position: Int) {
        if (has && !had) notifyItemInserted(position) else if (had && !has) notifyItemRemoved(position)
    }

    abstract fun onCreateViewHolder(parent: ViewGroup): BaseFeedViewHolder

    abstract fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int)

    fun getFeedItem(position: Int): FeedItem = getItem(position)

    override fun getItemCount(): Int = currentList.size + if (hasLoadingItem()) 1 else 0

    override fun getItemViewType(position: Int): Int = if (position == currentList.size) TYPE_LOADING else TYPE_ITEM

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_LOADING) {
            LoadingViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.fw_video_feed__view_loading_feed, parent, false)
            )
        } else {
            onCreateViewHolder(parent).also { items.add(it) }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LoadingViewHolder -> holder.binding.progressBar.visibility = View.VISIBLE
            is BaseFeedViewHolder -> onBindViewHolder(holder, position)
        }
    }

    /** A changed item is rebound only in the parts its payload names. */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val changes = payloads.filterIsInstance<FeedChangePayload>()
        if (holder !is BaseFeedViewHolder || changes.isEmpty()) {
            onBindViewHolder(holder, position)
            return
        }
        val item = getItem(position)
        if (changes.any { it.livestreamStatusChanged }) holder.bindBadges(item)
        if (changes.any { it.autoplayChanged }) holder.bindPlayback(item)
        if (changes.any { it.pipChanged }) holder.bindPipCover(item)
    }

    /** The items have been moved already; the loading item follows them. */
    override fun onCurrentListChanged(previousList: List<FeedItem>, currentList: List<FeedItem>) {
        notifyLoadingItem(hasLoadingItem(previousList), hasLoadingItem(currentList), currentList.size)
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_LOADING = 1
    }
}
