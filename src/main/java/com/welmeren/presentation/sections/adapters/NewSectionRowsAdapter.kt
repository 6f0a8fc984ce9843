/*
 * A horizontal row of cards that picks a layout per card and turns taps into calls on the shared
 * `ItemClick`. `setSection` replaces the whole list. `getItemViewType` maps each card's display
 * type to an enum ordinal, and `onCreateViewHolder` maps that ordinal back to a layout. Click
 * listeners are set once per holder, and each click looks up its card by the holder's current
 * position. So clicks always report the latest list and `sectionTitle`, which is only filled in
 * once `setSection` has run.
 */
package com.welmeren.presentation.sections.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.utils.glide.GlideApp
import com.welmeren.databinding.NewSectionRowItemResumePlayBinding
import com.welmeren.presentation.sections.DefaultMobileCard
import uk.selrivik.app.R

class NewSectionRowsAdapter(val itemClick: NewSectionMainAdapter.ItemClick) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the section's `sectionId`, not a display title. It stays null until `setSection` is
     * called, and it is sent with every click.
     */
    private var sectionTitle: String? = null
    private val cards: MutableList<CardUiModel> = mutableListOf()

    /**
     * The section's cards are copied into this adapter's own list, so later edits to
     * `section.cards` have no effect until `setSection` runs again. The full
     * `notifyDataSetChanged` rebinds every visible row.
     */
    fun setSection(section: CardSectionUiModel) {
        sectionTitle = section.sectionId
        cards.clear()
        cards.addAll(section.cards)
        notifyDataSetChanged()
    }

    override fun getItemCount() = cards.size

    override fun getItemViewType(position: Int): Int {
        val card = cards[position]
        // A card with no display type is treated as `SMALL_ROW`, so it gets the small row layout.
        return (card.displayType ?: DisplayType.SMALL_ROW).ordinal
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // Both 2x3 types share the portrait layout. Any ordinal not listed here falls back to
            // the small row layout.
            DisplayType.LARGE_ROW.ordinal -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_large_row_item))
            DisplayType.LARGE_ROW_2x3.ordinal -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_row_item_portrait))
            DisplayType.SMALL_ROW.ordinal -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_small_row_item))
            DisplayType.SMALL_ROW_2x3.ordinal -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_row_item_portrait))
            // Resume-play is the one type inflated straight into a view binding rather than
            // wrapped in `DefaultMobileCard`. `attachToRoot` is false because `RecyclerView`
            // attaches the view itself.
            DisplayType.RESUME_PLAY.ordinal -> ViewHolderResumePlay(LayoutInflater.from(parent.context).inflate(R.layout.new_section_row_item_resume_play, parent, false))
            DisplayType.LIVE_EVENT_ROW_ITEM.ordinal -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_row_live_event_item))
            else -> DefaultViewHolder(DefaultMobileCard(context = parent.context, layoutResource = R.layout.new_section_small_row_item))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = cards[position]
        // Every holder built above is one of these two classes, so each position gets bound.
        when (holder) {
            is ViewHolderResumePlay -> holder.bind(card)
            is DefaultViewHolder    -> holder.bind(card)
        }
    }

    inner class DefaultViewHolder(val card: DefaultMobileCard) : RecyclerView.ViewHolder(card) {
        init {
            card.setOnClickListener(::onCardClick)
        }

        private fun onCardClick(view: View) {
            // `bindingAdapterPosition` is `NO_POSITION` (-1) while an item is being removed or the
            // list is changing. `getOrNull` then yields null, and the click is dropped instead of
            // throwing.
            itemClick.cardClicked(sectionTitle, cards.getOrNull(bindingAdapterPosition) ?: return)
        }

        fun bind(cardUiModel: CardUiModel) {
            card.bind(cardUiModel)
        }
    }

    inner class ViewHolderResumePlay(view: View) : RecyclerView.ViewHolder(view) {
        val binding = NewSectionRowItemResumePlayBinding.bind(view)

        init {
            // A tap on the card body goes to `onCardClicked`, while a tap on the info area goes to
            // `cardClicked`, the same callback that default cards use.
            binding.root.setOnClickListener(::onPlayClick)
            binding.infoTouchArea.setOnClickListener(::onDetailsClick)
        }

        private fun onPlayClick(view: View) {
            itemClick.onCardClicked(sectionTitle, cards.getOrNull(bindingAdapterPosition) ?: return)
        }

        private fun onDetailsClick(view: View) {
            itemClick.cardClicked(sectionTitle, cards.getOrNull(bindingAdapterPosition) ?: return)
        }

        fun bind(card: CardUiModel) {
            // Clearing first cancels any load still running for the previous card this recycled
            // view showed. Otherwise that image could arrive late and overwrite this one.
            GlideApp.with(binding.cardImage).clear(binding.cardImage)
            // `TextUtils.isEmpty` is true for both null and "", and either case takes the fallback
            // branch.
            if (!TextUtils.isEmpty(card.imageUrl) ) {
                GlideApp.with(binding.cardImage)
                    .load(card.imageUrl)
                    .apply(
                        RequestOptions()
                            .transform(
                                RoundedCorners(
                                    binding.cardImage.resources.getDimensionPixelOffset(R.dimen.card_border_radius)
                                )
                            )
                    )
                    .error(R.drawable.glide_card_fallback_image)
                    .placeholder(R.drawable.glide_card_fallback_image)
                    .into(binding.cardImage)
            } else {
                // The fallback drawable is loaded through Glide so it gets the same rounded
                // corners as a real image.
                GlideApp.with(binding.cardImage)
                    .load(R.drawable.glide_card_fallback_image)
                    .apply(
                        RequestOptions()
                            .transform(
                                RoundedCorners(
                                    binding.cardImage.resources.getDimensionPixelOffset(R.dimen.card_border_radius)
                                )
                            )
                    )
                    .into(binding.cardImage)
            }
            // A null progress shows an empty bar (0).
            binding.cardResumePlayProgress.setProgress(card.progress ?: 0)
            binding.cardDuration.text = card.subtitle
            // A null or empty title is set to GONE, so it takes up no space.
            if (!card.title.isNullOrEmpty()) {
                binding.cardTitle.visibility = View.VISIBLE
                binding.cardTitle.text = card.title
            } else {
                binding.cardTitle.visibility = View.GONE
            }
        }
    }
}
