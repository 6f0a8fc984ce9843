package com.zendevia.videofeed.internal.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.videofeed.R
import com.zendevia.viewoptions.ViewOptions

/**
 * The feed's items, plus one loading item after them while the list is not empty; that item
 * shows its progress bar while [isLoading]. Layout variants create and bind the item holders.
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

    var isLoading: Boolean = false

    abstract fun onCreateViewHolder(parent: ViewGroup): BaseFeedViewHolder

    abstract fun onBindViewHolder(holder: BaseFeedViewHolder, position: Int)

    fun getFeedItem(position: Int): FeedItem = getItem(position)

    override fun getItemCount(): Int = if (currentList.isEmpty()) 0 else currentList.size + 1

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
            is LoadingViewHolder -> holder.binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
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

    /** The loading item comes with the first element and goes with the last. */
    override fun onCurrentListChanged(previousList: List<FeedItem>, currentList: List<FeedItem>) {
        if (previousList.isEmpty() && currentList.isNotEmpty()) {
            notifyItemInserted(currentList.size)
        } else if (previousList.isNotEmpty() && currentList.isEmpty()) {
            notifyItemRemoved(0)
        }
    }

    private companion object {
        const val TYPE_ITEM = 0
        const val TYPE_LOADING = 1
    }
}
