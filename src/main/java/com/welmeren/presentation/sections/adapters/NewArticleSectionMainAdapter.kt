/*
 * A paged adapter for article cards fed from PagingData, with diffing handled by the item callback
 * passed in. Items are typed Any. A CardUiModel reports its display type's ordinal, or SMALL_GRID
 * when none is set, and anything else reports TITLE. Still, onCreateViewHolder always inflates the
 * article layout, and only CardUiModel items are bound. ArticleViewHolder.bind2 loads the image,
 * title and author and formats the publish time relative to now. ArticlesSectionAdapter reuses
 * this same holder.
 */
package com.welmeren.presentation.sections.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.presentation.models.TileItemUiModel
import com.welmeren.common.utils.glide.GlideApp
import com.welmeren.databinding.NewSectionGridItemArticleBinding

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.format.DateTimeFormat

import uk.selrivik.app.R

class NewArticleSectionMainAdapter(
    private val itemClick: NewSectionMainAdapter.ItemClick,
    diffItemCallback: DiffUtil.ItemCallback<Any>,
) :
    PagingDataAdapter<Any, RecyclerView.ViewHolder>(diffItemCallback) {

    override fun getItemViewType(position: Int): Int {
        // getItem can return null for a paging placeholder, and null falls to the else branch as
        // TITLE.
        return when (val item = getItem(position)) {
            is CardUiModel -> {
                (item.displayType ?: DisplayType.SMALL_GRID).ordinal
            }
            else -> {
                DisplayType.TITLE.ordinal
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as? ArticleViewHolder)?.let { viewHolder ->
            (getItem(position) as? CardUiModel)?.let { cardUiModel ->
                viewHolder.bind2(cardUiModel)

                // The listener is set on every bind, so a recycled holder reports its current
                // card.
                viewHolder.binding.root.setOnClickListener {
                    itemClick.cardClicked(card = cardUiModel)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutRes = R.layout.new_section_grid_item_article
        val view = LayoutInflater.from(parent.context).inflate(layoutRes, parent, false)
        return ArticleViewHolder(view)
    }

    /**
     * This is a nested class, not an inner one, so other adapters can create it without an
     * instance of this adapter.
     */
    class ArticleViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val binding = NewSectionGridItemArticleBinding.bind(view)
        fun bind2(card: CardUiModel) {
            GlideApp
                .with(binding.cardImage)
                .load(card.imageUrl)
                .apply(RequestOptions().transform(RoundedCorners(10)))
                .into(binding.cardImage)
            binding.cardTitle.text = card.title
            binding.cardCreatedBy.text = card.createdBy
            // The cast throws ClassCastException when card.data is not a TileItemUiModel.
            // startDate can be null, as the null-safe calls below allow.
            val publishDate = (card.data as TileItemUiModel).startDate
            val now = DateTime.now()
            val publishDateString = when {
                // Anything older than one day prints as an abbreviated month, a two-digit day and
                // the year.
                now.minusDays(1).isAfter(publishDate) -> DateTimeFormat.forPattern("MMM dd, yyyy")
                    .print(publishDate)
                now.minusHours(1).isAfter(publishDate) -> {
                    // Hour of day of the elapsed time printed in UTC, 0-23
                    val numberOfHours = DateTimeFormat.forPattern("H").print(
                        now.withZone(DateTimeZone.UTC).minus(
                            publishDate?.withZone(DateTimeZone.UTC)?.millis
                                ?: 0
                        )
                    )
                    // Example: a card published 5 h 30 min ago has 19,800,000 ms elapsed, which
                    // prints as UTC hour "5" and picks the plural for 5. The elapsed time is under
                    // a day here, so the hour field equals whole hours.
                    binding.root.resources.getQuantityString(
                        R.plurals.article_hours, numberOfHours.toInt(),
                        numberOfHours.toInt()
                    )
                }
                else -> {
                    // Under one hour, the minute field of the elapsed millis gives whole minutes,
                    // 0 to 59. For example, 42 min ago prints "42". A null startDate fails both
                    // comparisons above, because Joda treats a null instant as now, so it lands
                    // here and subtracts 0.
                    val numberOfMinutes = DateTimeFormat.forPattern("m").print(
                        now.withZone(DateTimeZone.UTC).minus(
                            publishDate?.millis
                                ?: 0
                        )
                    )
                    binding.root.resources.getQuantityString(
                        R.plurals.article_minutes,
                        numberOfMinutes.toInt(),
                        numberOfMinutes.toInt()
                    )
                }
            }
            // The text is rebuilt on every bind, so a relative time stays as it was until the row
            // is bound again.
            binding.cardPublishDate.text = publishDateString
        }
    }
}
