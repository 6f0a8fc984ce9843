/*
 * Shows a row of competition tiles under a bold heading, built on SSTileRow, which calls
 * createViewHolder and bindTile for each tile. createViewHolder inflates a fixed-size tile layout.
 * bindTile hides that layout's overlay, unavailable text and lock icon, loads the promo image with
 * rounded corners and shows the name. Tile clicks go to whichever listener setItemClickListener
 * last stored. Padding from dimension resources is applied to both the row and its heading during
 * construction.
 */
package com.welmeren.presentation.sections.widgets

import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.presentation.base.OnCompetitionClickListener
import com.welmeren.common.presentation.models.CompetitionUiModel
import com.welmeren.sscomponents.SSTileRow

import uk.selrivik.app.R

class CompetitionTileRowView(context: Context) :
    SSTileRow<CompetitionUiModel, CompetitionTileRowView.CompetitionViewHolder>(context) {

    /**
     * Clicks do nothing until a listener is set. The click lambda reads this field when the tile
     * is tapped, so a later change also affects tiles that are already bound.
     */
    private var itemClickListener: OnCompetitionClickListener? = null

    private val paddingTop = resources.getDimensionPixelSize(R.dimen.spacing_large)
    private val paddingHorizontal = resources.getDimensionPixelSize(R.dimen.spacing_medium)
    private val paddingBottom = resources.getDimensionPixelSize(R.dimen.spacing_medium)

    /**
     * The padding properties are declared above this block, so they are already initialized when
     * it runs.
     */
    init {
        setPadding(paddingHorizontal, paddingTop, paddingHorizontal, paddingBottom)
        styleHeading()
    }


    override fun setupView() {
    }

    override fun bindTile(viewHolder: CompetitionViewHolder, item: CompetitionUiModel) {
        // Holders are reused, so each bind hides these views again. The safe calls cover a layout
        // that lacks an id.
        viewHolder.overlay?.visibility = View.GONE
        viewHolder.unavailableText?.visibility = View.GONE
        viewHolder.lockIcon?.visibility = View.GONE
        // Glide.with(imageView) ties the load to the view's lifecycle. RoundedCorners takes a
        // radius in pixels.
        viewHolder.tileImage?.let { imageView ->
            Glide.with(imageView)
                .load(item.editorialPromoImage)
                .apply(
                    RequestOptions()
                        .transform(RoundedCorners(10))
                )
                .into(imageView)
        }
        // INVISIBLE keeps the title's space when the name is null or "", so the tile height stays
        // the same.
        viewHolder.titleText?.visibility =
            if (item.name.isNullOrEmpty()) View.INVISIBLE else View.VISIBLE
        viewHolder.titleText?.text = item.name

        // The listener is reassigned on every bind, so a recycled view reports its current item.
        viewHolder.itemView.setOnClickListener {
            itemClickListener?.onClick(item)
        }
    }

    override fun createViewHolder(viewGroup: ViewGroup, viewType: Int): CompetitionViewHolder {
        // attachToRoot is false because the RecyclerView attaches the view itself.
        val itemView: View = LayoutInflater.from(context).inflate(R.layout.tiles_view_fixed_size, viewGroup, false)
        return CompetitionViewHolder(itemView)
    }

    private fun styleHeading() {
        heading.apply {
            typeface = Typeface.DEFAULT_BOLD
            // getDimension already returns pixels, so the PX unit avoids a second scaling.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, resources.getDimension(R.dimen.text_medium))
            setTextColor(resources.getColor(R.color.colorControlHighlight))
            setPadding(
                this@CompetitionTileRowView.paddingHorizontal,
                this@CompetitionTileRowView.paddingTop,
                this@CompetitionTileRowView.paddingHorizontal,
                this@CompetitionTileRowView.paddingBottom
            )
        }
    }

    fun setItemClickListener(itemClickListener: OnCompetitionClickListener?) {
        this.itemClickListener = itemClickListener
    }

    /**
     * View ids come from com.welmeren.R rather than the app's R. Each field is null if the
     * inflated layout lacks that id.
     */
    inner class CompetitionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tileImage: ImageView? = itemView.findViewById(com.welmeren.R.id.tile_image)
        val titleText: TextView? = itemView.findViewById(com.welmeren.R.id.titleTv)
        val overlay: View? = itemView.findViewById(com.welmeren.R.id.overlay)
        val unavailableText: View? = itemView.findViewById(com.welmeren.R.id.content_not_available_tv)
        val lockIcon: ImageView? = itemView.findViewById(com.welmeren.R.id.lock_icon)
    }
}
