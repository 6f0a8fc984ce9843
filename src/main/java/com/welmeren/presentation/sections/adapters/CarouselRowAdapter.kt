/*
 * Drives a carousel row that scrolls as if endless: it reports the card count times 100000 as its
 * size, and each position maps back to a card by modulo. setSection stores the section id and
 * cards, and the holder's click listener later reads both to report the tapped card with its
 * section. Binding loads the card image through Glide with a transformation that paints a tinted
 * gradient over the bitmap when the card will show text, a logo or progress, then rounds the
 * corners. The logo, title, subtitle, progress bar and live label are then set from the same
 * model. setSection sends no change notification to the RecyclerView.
 */
package com.welmeren.presentation.sections.adapters

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.presentation.models.CardLabels
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.utils.glide.GlideApp
import com.welmeren.databinding.NewCarouselRowItemBinding

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat

import java.security.MessageDigest

import uk.selrivik.app.R

class CarouselRowAdapter(
    val itemClick: NewSectionMainAdapter.ItemClick,
    private val edgeToEdge: Boolean,
    private val tablet: Boolean
) :
    RecyclerView.Adapter<CarouselRowAdapter.ViewHolder>() {
    /**
     * Read both by onBindViewHolder and by the holder's click listener, so every position lookup
     * depends on the card count at that moment.
     */
    val items = mutableListOf<CardUiModel>()
    var sectionId: String? = null
        private set

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Example: with 3 cards, position 7 gives 7 % 3 = 1, so the second card is shown.
        val reducedPos = position % items.size

        items[reducedPos].let { model ->
            GlideApp.with(holder.binding.cardImage).clear(holder.binding.cardImage)
            val resources = holder.binding.root.resources
            // Edge-to-edge rows on phones get a 1-pixel radius, and all other rows use the card
            // border dimension. The same radius is used for the image and the logo.
            val radius =
                if (edgeToEdge && !tablet) 1 else resources.getDimensionPixelSize(R.dimen.card_border_radius)
            if (!TextUtils.isEmpty(model.imageUrl)) {
                GlideApp
                    .with(holder.binding.cardImage)
                    .asBitmap()
                    .load(model.imageUrl)
                    .transform(object : BitmapTransformation() {
                        override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                            // no default implementation
                        }

                        override fun transform(
                            pool: BitmapPool,
                            toTransform: Bitmap,
                            outWidth: Int,
                            outHeight: Int,
                        ): Bitmap {
                            // The overlay is drawn only when something will sit on top of the
                            // image: a title, a subtitle, a logo or a progress value.
                            val showOverlay = !model.title.isNullOrEmpty()
                                    || !model.subtitle.isNullOrEmpty()
                                    || !model.logoUrl.isNullOrEmpty()
                                    || null != model.progress

                            if (showOverlay) {
                                // The canvas draws straight onto the incoming bitmap, so the
                                // gradient changes toTransform in place before the corners are
                                // rounded.
                                val canvas = Canvas()
                                canvas.setBitmap(toTransform)
                                val drawable =
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.carousel_gradient_overlay, null
                                    )?.let {
                                        // The gradient drawable is wrapped so that DrawableCompat
                                        // can tint it with color_background_100.
                                        DrawableCompat.wrap(it).apply {
                                            DrawableCompat.setTint(
                                                this,
                                                ContextCompat.getColor(
                                                    holder.binding.cardImage.context,
                                                    R.color.color_background_100
                                                )
                                            )
                                        }
                                    }

                                // The bounds cover the whole bitmap. A drawable whose bounds were
                                // never set has empty bounds and draws nothing.
                                drawable?.setBounds(
                                    Rect(
                                        0, 0,
                                        toTransform.width, toTransform.height
                                    )
                                )

                                drawable?.draw(canvas)
                            }

                            // Rounding runs after the overlay is drawn, so the gradient's corners
                            // are cut along with the image.
                            return TransformationUtils.roundedCorners(pool, toTransform, radius)
                        }
                    }).into(holder.binding.cardImage)
            }
            if (!TextUtils.isEmpty(model.logoUrl)) {
                GlideApp
                    .with(holder.binding.cardCarouselChannelLogo)
                    .load(model.logoUrl)
                    .apply(RequestOptions().transform(RoundedCorners(radius)))
                    .into(holder.binding.cardCarouselChannelLogo)
            }

            // The spacer is shown for edge-to-edge rows, and this bind never hides it.
            if (edgeToEdge) {
                holder.binding.carouselTabIndicatorSpace.visibility = View.VISIBLE
            }

            holder.binding.cardTitle.visibility =
                if (model.title.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.cardTitle.text = model.title

            holder.binding.cardSubtitle.visibility =
                if (model.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
            holder.binding.cardSubtitle.text = model.subtitle

            // The progress bar is shown and filled when progress is not null, and otherwise
            // hidden, so a recycled holder does not keep the previous card's bar.
            model.progress?.let {
                holder.binding.cardCarouselProgress.visibility = View.VISIBLE
                holder.binding.cardCarouselProgress.setProgress(it)
            } ?: run { holder.binding.cardCarouselProgress.visibility = View.GONE }

            holder.binding.cardCarouselLiveLabel.visibility =
                if (model.labelList.contains(CardLabels.LIVE_LABEL)) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        // Example: 3 cards give 300000 positions, and no cards give 0, so nothing is bound.
        return items.size * 100000
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val layoutRes = R.layout.new_carousel_row_item
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ViewHolder(view)
    }

    /**
     * Only the list and section id are swapped here. The RecyclerView learns of the change only
     * through a separate notify call.
     */
    fun setSection(section: CardSectionUiModel) {
        sectionId = section.sectionId
        items.clear()
        items.addAll(section.cards)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        init {
            // The listener is attached once and resolves the card at tap time, using the same
            // modulo as binding on bindingAdapterPosition, so it follows recycling.
            view.setOnClickListener {
                val reducedPos = bindingAdapterPosition % items.size
                itemClick.cardClicked(sectionId, items[reducedPos])
            }
        }

        val binding = NewCarouselRowItemBinding.bind(view)
    }

}
