/*
 * Shows TileItemUiModel tiles as rows inflated from tile_watchlist, binding each tile's image or
 * fallback title, audio icon, availability overlay and caption. The list is replaced through
 * setTiles, which diffs the current list against the new one with DiffUtil and sends only the
 * changed positions to the RecyclerView. Every view holder sends clicks on available tiles to the
 * one OnTileClickListener held by the adapter. The tiles list may be null, in which case the item
 * count is 0.
 */
package com.welmeren.presentation.watchlist

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.glide.GlideApp

import uk.selrivik.app.R

class WatchlistAdapter(
    private var tiles: List<TileItemUiModel>?,
    private val onTileClickListener: OnTileClickListener
) :
    RecyclerView.Adapter<WatchlistAdapter.WatchListTileViewHolder>() {

    /**
     * Starts with an empty list, so the adapter shows nothing until setTiles is called.
     */
    constructor(onTileClickListener: OnTileClickListener) :
            this(ArrayList(), onTileClickListener)

    override fun onBindViewHolder(holder: WatchListTileViewHolder, position: Int) {
        // Position always lies within tiles here, since getItemCount reports that list's size.
        holder.bind(tiles?.get(position), onTileClickListener)
    }

    override fun onCreateViewHolder(
        viewGroup: ViewGroup,
        viewType: Int
    ): WatchListTileViewHolder = WatchListTileViewHolder(
        LayoutInflater.from(viewGroup.context).inflate(R.layout.tile_watchlist, viewGroup, false)
    )

    override fun getItemCount() = tiles?.size ?: 0

    /**
     * calculateDiff runs synchronously on the calling thread, comparing the current list before it
     * is swapped out.
     */
    fun setTiles(newTiles: List<TileItemUiModel>) {
        val diffResult = androidx.recyclerview.widget.DiffUtil.calculateDiff(
            object : androidx.recyclerview.widget.DiffUtil.Callback() {
                override fun getOldListSize() = this@WatchlistAdapter.tiles?.size ?: 0
                override fun getNewListSize() = newTiles.size

                // Identity is the tile's content id (kept in entitlement) and contents use the model's equals. When the old list
                // is null its size is 0, so these callbacks are never reached.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    this@WatchlistAdapter.tiles?.let {
                        it[oldItemPosition].entitlement == newTiles[newItemPosition].entitlement
                    } ?: false

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    this@WatchlistAdapter.tiles?.let {
                        // Any difference by equals makes DiffUtil report a change and rebind that
                        // row.
                        it[oldItemPosition] == newTiles[newItemPosition]
                    } ?: false
            }
        )
        // The list must be swapped before dispatchUpdatesTo, because the notify calls make
        // RecyclerView rebind rows from tiles, which must already hold the new items.
        tiles = newTiles
        diffResult.dispatchUpdatesTo(this)
    }

    class WatchListTileViewHolder(val view: View) : RecyclerView.ViewHolder(view) {

        private val overlayView: View = view.findViewById(R.id.overlay)
        private val contentNotAvailableText: TextView = view.findViewById(R.id.content_not_available_tv)
        private val tileImage: ImageView = view.findViewById(R.id.tile_image)
        private val tileBackgroundTitle: TextView = view.findViewById(R.id.tile_background_title)
        private val audioIcon: ImageView = view.findViewById(R.id.audio_icon)
        private val watchlistItemTitle: AppCompatTextView = view.findViewById(R.id.watchlist_item_title)

        /**
         * Every view's state is set in both branches on each call, because holders are reused and
         * would otherwise keep the previous tile's visibility, text or click listener.
         */
        fun bind(tile: TileItemUiModel?, tileClickListener: OnTileClickListener?) {
            audioIcon.visibility = if (tile?.tileType == TileType.AUDIO) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // Only an explicit false counts as unavailable; a null tile leaves the overlay and the
            // not-available text hidden.
            overlayView.visibility = if (tile?.available == false) {
                View.VISIBLE
            } else {
                View.GONE
            }

            contentNotAvailableText.visibility = if (tile?.available == false) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A null or empty URL hides the image and shows the title in its place; a null tile
            // also takes this branch and shows no text.
            if (tile?.imageUrl.isNullOrEmpty()) {
                tileImage.visibility = View.GONE
                tileBackgroundTitle.visibility = View.VISIBLE
                tileBackgroundTitle.text = tile?.title
            } else {
                // RoundedCorners takes its radius in pixels, so corners are 10px on every density.
                GlideApp.with(tileImage.context)
                    .load(tile?.imageUrl)
                    .apply(RequestOptions().transform(RoundedCorners(10)))
                    .into(tileImage)

                tileImage.visibility = View.VISIBLE
                tileBackgroundTitle.visibility = View.GONE
            }

            // Unavailable tiles, and a null tile, get no click listener.
            view.setOnClickListener(null)
            tile?.let { tileItem ->
                if (tileItem.available != false) {
                    view.setOnClickListener {
                        tileClickListener?.onTileClick(
                            tileItem
                        )
                    }
                }
            }

            // The caption shows only for a non-empty title, and it can appear alongside the
            // fallback background title when there is no image.
            if (tile?.title?.isNotEmpty() == true) {
                watchlistItemTitle.text = tile?.title
                watchlistItemTitle.visibility = View.VISIBLE
            } else {
                watchlistItemTitle.visibility = View.GONE
            }
        }
    }
}
