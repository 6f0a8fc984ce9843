/*
 * Shows rental tiles in a RecyclerView and works out each tile's rental status while binding it.
 * setTiles diffs the current list against a new one, swaps the list in and then dispatches the
 * changes. During bind, the holder parses the text in the model's coverImageUrl as an expiry
 * timestamp and turns it into whole days left. It maps those days to a RentalStatus and writes
 * that status back into the model. The same status decides the play button, overlay, detail text,
 * colour and click handler. The fragment's click handler reads the stored status, so a tile only
 * carries a status once it has been bound.
 */
package com.welmeren.presentation.rentals

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.mappers.enums.TileType
import com.welmeren.common.presentation.base.OnTileClickListener
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.presentation.rentals.RentalStatus
import com.welmeren.common.utils.ResourceProvider
import com.welmeren.common.utils.glide.GlideApp
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import uk.selrivik.app.R

/**
 * tiles may be null; the count and diff code treat null as an empty list.
 */
class RentalsAdapter(private var tiles: List<TileItemUiModel>?,
                     val tileClickListener: OnTileClickListener,
                     val resourceProvider: ResourceProvider) : RecyclerView.Adapter<RentalsAdapter.RentalTileViewHolder>() {

    /**
     * Starts with an empty list, so the count is zero until setTiles supplies data.
     */
    constructor(tileClickListener: OnTileClickListener,
                resourceProvider: ResourceProvider) : this(ArrayList(), tileClickListener, resourceProvider)

    override fun onBindViewHolder(holder: RentalTileViewHolder, position: Int) {
        // getItemCount is zero when tiles is null, so this is only called with a valid index into
        // a non-null list.
        holder.bind(tiles?.get(position), tileClickListener, resourceProvider)
    }

    /**
     * The second argument is really the view type; every tile uses the same layout.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RentalTileViewHolder {
        val layoutInflater = LayoutInflater.from(viewGroup.context)
        val cell = layoutInflater.inflate(R.layout.tile_rental, viewGroup, false)

        return RentalTileViewHolder(cell)
    }

    fun setTiles(newTiles: List<TileItemUiModel>) {
        // The diff is computed against the current list before it is replaced, so both lists are
        // available to the callback.
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getNewListSize(): Int {
                return newTiles.size
            }

            override fun getOldListSize(): Int {
                return tiles?.size ?: 0
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return tiles?.get(oldItemPosition) == newTiles[newItemPosition]
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Items match by contentId; the null branch cannot be reached with an index,
                // because a null list reports size 0.
                return tiles?.let { it[oldItemPosition].contentId == newTiles[newItemPosition].contentId } ?: false
            }
        })
        // The list must be swapped before dispatching, because the dispatched changes rebind rows
        // from tiles.
        this.tiles = newTiles
        result.dispatchUpdatesTo(this)
    }

    override fun getItemCount(): Int {
        return tiles?.size ?: 0
    }

    class RentalTileViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val overlay: View = itemView.findViewById(R.id.overlay)
        val image: ImageView = itemView.findViewById(R.id.image)
        val playButton: ImageView = itemView.findViewById(R.id.play)
        val title: TextView = itemView.findViewById(R.id.title)
        val details: TextView = itemView.findViewById(R.id.details)

        fun bind(tileItemUiModel: TileItemUiModel?, tileClickListener: OnTileClickListener?, resourceProvider: ResourceProvider) {
            // Example: an expiry 3.5 days ahead gives 3 days, which resolves to REDEEMED or
            // NOT_YET_REDEEMED depending on isNew.
            val daysLeft = daysUntilExpiry(tileItemUiModel)
            val status = resolveStatus(daysLeft, tileItemUiModel?.isNew, tileItemUiModel?.isSelected)
            // The status is stored on the shared model so that RentalsFragment.onTileClick can
            // decide whether to ask for confirmation.
            tileItemUiModel?.rentalStatus = status
            // Play is hidden for expired tiles and for series tiles.
            playButton.visibility = if (status == RentalStatus.EXPIRED || tileItemUiModel?.tileType == TileType.SERIES) View.GONE else View.VISIBLE
            overlay.visibility = if (status == RentalStatus.EXPIRED) View.VISIBLE else View.GONE
            title.text = tileItemUiModel?.title
            when (status) {
                RentalStatus.EXPIRED -> {
                    details.text = resourceProvider.getString(R.string.rentalsExpired)
                    // Holders are reused, so the listener from an earlier binding has to be
                    // cleared explicitly.
                    rootView.setOnClickListener(null)
                    details.setTextColor(ContextCompat.getColor(rootView.context, R.color.rental_expiry))
                }
                RentalStatus.EXPIRING -> {
                    val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    // EXPIRING needs exactly 1 day left, which daysUntilExpiry only returns after
                    // a successful parse, so this second parse of the same text succeeds.
                    val expiresInDate = inputFormatter.parse(tileItemUiModel?.coverImageUrl ?: "")

                    var dateOutput = ""
                    var timeOutput = ""
                    if (expiresInDate != null) {
                        val dateOutputFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
                        dateOutput = dateOutputFormatter.format(expiresInDate)
                        val timeOutputFormatter = SimpleDateFormat("HH:mm", Locale.getDefault())
                        timeOutput = timeOutputFormatter.format(expiresInDate)
                    }

                    // Example: the timestamp 2-digit fields yield a dd/MM/yyyy date and an HH:mm
                    // time, which are filled into the rentalsExpires string.
                    details.text = resourceProvider.getFormattedString(R.string.rentalsExpires,
                            dateOutput,
                            timeOutput)
                    details.setTextColor(ContextCompat.getColor(rootView.context, R.color.rental_expiry))
                    rootView.setOnClickListener { view ->
                        tileClickListener?.onTileClick(tileItemUiModel)
                    }
                }
                RentalStatus.REDEEMED, RentalStatus.NOT_YET_REDEEMED -> {
                    // Shows the truncated day count, for example 5 when about 5.9 days remain.
                    details.text = resourceProvider.getFormattedString(R.string.rentalsExpiresIn,
                            daysLeft.toInt())
                    details.setTextColor(ContextCompat.getColor(rootView.context, R.color.white))
                    rootView.setOnClickListener { view ->
                        tileClickListener?.onTileClick(tileItemUiModel)
                    }
                }
                // Only the click listener is set here; the details text and colour are left
                // unchanged.
                RentalStatus.LIFETIME_ACCESS -> {
                    rootView.setOnClickListener { view ->
                        tileClickListener?.onTileClick(tileItemUiModel)
                    }
                }
            }
            // When the URL is null or empty, the image view is not touched, so it keeps its
            // earlier state.
            if (!tileItemUiModel?.imageUrl.isNullOrEmpty()) {
                // RoundedCorners takes a radius in pixels.
                GlideApp.with(image.context)
                        .load(tileItemUiModel?.imageUrl)
                        .apply(RequestOptions().transform(RoundedCorners(10)))
                        .into(image)
                image.visibility = View.VISIBLE
            }
        }

        /**
         * DAYS.convert truncates toward zero. For example, 47 hours left gives 1 day and 23 hours
         * gives 0. A past expiry gives 0 or a negative count, and unparseable text gives 0.
         */
        fun daysUntilExpiry(tileItemUiModel: TileItemUiModel?): Long {
            val today: Date = Date()
            val inputFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            var expiresInDate: Date? = null
            try {
                // A null model or field parses an empty string; the resulting ParseException is
                // caught, leaving expiresInDate null.
                expiresInDate = inputFormatter.parse(tileItemUiModel?.coverImageUrl ?: "")
            } catch (e: ParseException) {
                e.printStackTrace()
            }
            val diff = if (expiresInDate != null) {
                expiresInDate.time - today.time
            } else {
                0L
            }

            return TimeUnit.DAYS.convert(diff, TimeUnit.MILLISECONDS)
        }

        /**
         * bind passes isNew as hasBeenRedeemed and isSelected as rentIndefinitely. The branches
         * are checked in order, so a lifetime flag wins over any day count.
         */
        fun resolveStatus(daysCount: Long, hasBeenRedeemed: Boolean?, rentIndefinitely: Boolean?): RentalStatus {
            return when {
                rentIndefinitely == true -> RentalStatus.LIFETIME_ACCESS
                // Covers past expiries, unparseable dates and anything under one full day.
                daysCount <= 0 -> RentalStatus.EXPIRED
                // Reached only when daysCount is exactly 1.
                daysCount < 2 -> RentalStatus.EXPIRING
                // Two or more days left.
                hasBeenRedeemed == true -> RentalStatus.REDEEMED
                else -> RentalStatus.NOT_YET_REDEEMED
            }
        }
    }
}
