/*
 * A RecyclerView adapter that shows a mixed feed of section models, single cards and plain
 * strings. getItemViewType turns each entry into a DisplayType ordinal, and onCreateViewHolder
 * maps that ordinal to a holder kind. onBindViewHolder then casts the entry back according to the
 * holder's class. Row and article holders each own a nested adapter that is created once and
 * refilled on every bind, while ad and channel holders build their content inline. Clicks go to
 * the ItemClick and the optional ChannelClickedListener given to the constructor.
 */
package com.welmeren.presentation.sections.adapters

import android.graphics.Rect
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.welmeren.common.data.models.DisplayType
import com.welmeren.common.data.models.ads.GoogleAd
import com.welmeren.common.presentation.models.CardLabels
import com.welmeren.common.presentation.models.CardSectionUiModel
import com.welmeren.common.presentation.models.CardUiModel
import com.welmeren.common.serendipity.SerendipityWrapper
import com.welmeren.common.utils.Utils
import com.welmeren.common.utils.glide.GlideApp
import com.welmeren.databinding.ChannelViewItemBinding
import com.welmeren.databinding.NewSectionRowBinding
import com.welmeren.databinding.NewSectionRowItemTitleBinding
import com.welmeren.presentation.sections.ArticleItemDecoration
import com.welmeren.presentation.sections.DefaultMobileCard
import com.welmeren.presentation.sections.widgets.NewCarouselRowView
import uk.selrivik.app.R

/**
 * isRelatedSection is passed unchanged to every DefaultMobileCard bind, so a single adapter
 * instance renders all of its grid cards in one mode.
 */
class NewSectionMainAdapter(
        val itemClick: ItemClick,
        val channelClickedListener: ChannelClickedListener?,
        val isRelatedSection: Boolean = false) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds CardSectionUiModel, CardUiModel or String entries. Changing it directly skips the
     * notification that setItems sends.
     */
    val items = mutableListOf<Any>()

    interface ChannelClickedListener {
        fun onChannelClicked(
            card: CardSectionUiModel
        )
    }

    /**
     * The view type is the enum ordinal, so reordering DisplayType changes these numbers. For
     * example, a section with a null displayType gets LARGE_ROW.ordinal, and onCreateViewHolder
     * turns that into a RowViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is CardSectionUiModel -> {
                val item = items[position] as CardSectionUiModel
                item.displayType?.ordinal ?: DisplayType.LARGE_ROW.ordinal
            }
            is CardUiModel -> {
                val item = items[position] as CardUiModel
                item.displayType?.ordinal ?: DisplayType.SMALL_GRID.ordinal
            }
            else -> {
                DisplayType.TITLE.ordinal
            }
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to data do not reach it. A
     * full notifyDataSetChanged rebinds every visible holder without item animations.
     */
    fun setItems(data: List<Any>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    /**
     * Dispatch is on the holder's class, not on the entry. Each cast holds only because
     * getItemViewType picked the holder from the same entry's class and displayType.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder) {
            when (this) {
                is RowViewHolder -> {
                    val item = items[position] as CardSectionUiModel
                    binding.title.text = item.title
                    rowsAdapter.setSection(item)
                    // Without a showAllUrl the "more" control is hidden. The old listener can stay
                    // attached to a reused holder, but it is unreachable while the view is gone.
                    if (item.showAllUrl.isNullOrEmpty()) {
                        binding.more.visibility = View.GONE
                    } else {
                        binding.more.visibility = View.VISIBLE
                        binding.more.setOnClickListener {
                            itemClick.onSectionClicked(item)
                        }
                    }
                }
                is CarouselRowViewHolder -> {
                    val carousel = items[position] as CardSectionUiModel
                    carouselView.setData(carousel)
                }
                is DefaultViewHolder -> {
                    val card = items[position] as CardUiModel
                    bind(card)
                }
                is ViewHolderTitle -> {
                    val title = items[position] as String
                    bind(title)
                }
                is AdsViewHolder -> {
                    // Any entry whose displayType is GOOGLE_ADS gets an ad holder, but only a
                    // CardUiModel is bound. Any other entry leaves the holder as it was.
                    if (items[position] is CardUiModel) {
                        val item = items[position] as CardUiModel
                        bind(item)
                    }
                }
                is ChannelViewHolder -> {
                    // Channel holders bind only section entries; any other entry leaves the
                    // previous content in place.
                    if (items[position] is CardSectionUiModel) {
                        val item = items[position] as CardSectionUiModel
                        bind(item)
                    }
                }
                is ArticlesSectionViewHolder ->{
                    val item = items[position] as CardSectionUiModel
                    binding.title.text = item.title
                    articlesAdapter.setItems(item.cards)
                    // Unlike RowViewHolder, the article section shows "more" whether or not
                    // showAllUrl is set.
                    binding.more.visibility = View.VISIBLE
                    binding.more.setOnClickListener {
                        itemClick.onSectionClicked(item)
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The four row ordinals share one inflated layout. The carousel view is built in code. The
     * grid variants differ only in using a landscape or a portrait item layout. Any ordinal not
     * listed here, TITLE included, gets the title holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            DisplayType.LARGE_ROW.ordinal,
            DisplayType.SMALL_ROW.ordinal,
            DisplayType.LARGE_ROW_2x3.ordinal,
            DisplayType.SMALL_ROW_2x3.ordinal -> RowViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_section_row, parent, false))

            DisplayType.CAROUSEL.ordinal -> {
                CarouselRowViewHolder(NewCarouselRowView(parent.context, itemClick))
            }

            DisplayType.LARGE_GRID.ordinal,
            DisplayType.SMALL_GRID.ordinal -> DefaultViewHolder(
                    DefaultMobileCard(parent.context, layoutResource = R.layout.new_section_grid_item))

            DisplayType.LARGE_GRID_2x3.ordinal,
            DisplayType.SMALL_GRID_2x3.ordinal -> DefaultViewHolder(
                    DefaultMobileCard(parent.context, layoutResource = R.layout.new_section_grid_item_portrait))

            DisplayType.GOOGLE_ADS.ordinal -> AdsViewHolder(FrameLayout(parent.context))

            DisplayType.CHANNEL.ordinal -> {
                ChannelViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.channel_view_item, parent, false))
            }

            DisplayType.ARTICLE.ordinal -> {
                ArticlesSectionViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.new_section_row, parent, false))
            }

            else -> ViewHolderTitle(LayoutInflater.from(parent.context).inflate(R.layout.new_section_row_item_title, parent, false))
        }
    }

    /**
     * Wraps a DefaultMobileCard that is created without a parent, so the card view itself is the
     * item view.
     */
    inner class DefaultViewHolder(private val card: DefaultMobileCard) : RecyclerView.ViewHolder(card) {
        fun bind(cardUiModel: CardUiModel) {
            if (items[bindingAdapterPosition] is CardUiModel) {
                card.setOnClickListener {
                    // The position is read when the click happens, not when the holder is bound,
                    // so the click reports the card that is in that slot now. NO_POSITION means
                    // the holder has left the adapter, and the click is then ignored.
                    val clickedPosition = bindingAdapterPosition
                    if (clickedPosition != RecyclerView.NO_POSITION) {
                        itemClick.cardClicked(card = items[clickedPosition] as CardUiModel)
                    }
                }
            }
            card.bind(cardUiModel, isRelatedSection)
        }
    }

    /**
     * Binds the layout root directly, so the title layout's root must be the text view.
     */
    class ViewHolderTitle(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = NewSectionRowItemTitleBinding.bind(view)

        fun bind(title: String) {
            binding.root.text = title
        }
    }

    /**
     * Shared base for the row, carousel and article holders.
     */
    open class ViewHolder(view: View) : RecyclerView.ViewHolder(view)

    inner class RowViewHolder(view: View) : ViewHolder(view) {
        val binding = NewSectionRowBinding.bind(view)
        /**
         * Created once per holder and refilled through setSection on each bind, so a recycled row
         * keeps its nested adapter and decoration.
         */
        val rowsAdapter = NewSectionRowsAdapter(itemClick)

        init {
            // The decoration below is added in init, so it is attached once per holder no matter
            // how often the holder is rebound.
            val recyclerViewLayoutManager = LinearLayoutManager(view.context, RecyclerView.HORIZONTAL, false)
            binding.recyclerView.layoutManager = recyclerViewLayoutManager
            binding.recyclerView.adapter = rowsAdapter

            // Leading spacing on every item, trailing spacing only after the last one
            binding.recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    // With 5 items, position 4 equals itemCount minus 1 and gets the trailing
                    // padding. If the adapter is null, the right side is null and the comparison
                    // is false.
                    val isLastItem = parent.layoutManager?.getPosition(view) == binding.recyclerView.adapter?.itemCount?.minus(1)
                    val padding = view.resources.getDimension(R.dimen.spacing_large).toInt()

                    outRect.set(
                            padding,
                            0,
                            if (isLastItem) padding else 0,
                            0)
                }
            })
        }
    }

    class CarouselRowViewHolder(val carouselView: NewCarouselRowView) : ViewHolder(carouselView)

    class AdsViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateViewHolder always builds this holder around a new
         * FrameLayout.
         */
        val adContainer = view as FrameLayout
        fun bind(card: CardUiModel) = with(adContainer) {
            // While a child exists the container is never refilled. An ad, once added, stays for
            // the holder's lifetime even if the holder is rebound to another card.
            if (adContainer.childCount == 0 && card.data is GoogleAd) {
                val item = card.data as GoogleAd
                val size = Utils.getAdSize(item.adSize)
                if (size != null && !item.adTag.isNullOrEmpty()) {
                    // The container height follows the ad size, converted from dp to pixels; the
                    // width fills the parent.
                    layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dpToPx(size.height))
                    val adView = AdManagerAdView(context)
                    adView.adUnitId = item.adTag!!
                    adView.setAdSize(size)
                    adContainer.addView(adView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
                    // On a failed load the view is destroyed and the container collapses to zero
                    // height, so no blank slot shows. Because childCount returns to 0, a later
                    // bind can try again.
                    adView.adListener = object : AdListener() {
                        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                            super.onAdFailedToLoad(loadAdError)
                            adView.destroy()
                            adContainer.removeAllViews()
                            layoutParams.height = 0
                        }
                    }
                    var builder = AdManagerAdRequest.Builder()
                    // The "cvc" targeting key is added only when the wrapper returns meta keys.
                    val targetingValues = SerendipityWrapper.getInstance(context.applicationContext).getAdMetaKeys()
                    if (targetingValues != null) {
                        builder = builder.addCustomTargeting("cvc", targetingValues.toList())
                    }
                    adView.loadAd(builder.build())
                }
            }
        }
    }

    inner class ChannelViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val binding = ChannelViewItemBinding.bind(view)

        fun bind(card: CardSectionUiModel) {
            // Only the first card of the section describes the channel shown.
            val channelCard = card.cards[0]
            // Blacked-out channels get a null listener, so a recycled holder does not keep an
            // earlier channel's click action.
            if (channelCard.isBlackout.not()) {
                binding.root.setOnClickListener {
                    channelClickedListener?.onChannelClicked(card)
                }
            } else {
                binding.root.setOnClickListener(null)
            }
            binding.contentNotAvailableText.isVisible = channelCard.isBlackout
            binding.overlay.isVisible = channelCard.isBlackout

            binding.showTitle.text = channelCard.title
            binding.showTime.text = channelCard.subtitle
            // Without an image URL, clearing cancels any pending load from an earlier bind, so
            // that load cannot overwrite the fallback set next.
            if (!TextUtils.isEmpty(channelCard.imageUrl)) {
                GlideApp.with(binding.thumbnail)
                    .load(channelCard.imageUrl)
                    .apply(
                        RequestOptions()
                            .transform(
                                RoundedCorners(
                                    binding.thumbnail.resources
                                        .getDimensionPixelOffset(R.dimen.card_border_radius)
                                )
                            )
                    )
                    .placeholder(R.drawable.glide_card_fallback_image)
                    .error(R.drawable.glide_card_fallback_image)
                    .into(binding.thumbnail)
            } else {
                GlideApp.with(binding.thumbnail).clear(binding.thumbnail)
                binding.thumbnail.setImageResource(R.drawable.glide_card_fallback_image)
            }
            // The logo uses the same corner radius as the thumbnail. Without a logo URL the icon
            // is cleared and left empty instead of showing a fallback.
            if (!TextUtils.isEmpty(channelCard.logoUrl)) {
                GlideApp.with(binding.channelIcon)
                    .load(channelCard.logoUrl)
                    .apply(
                        RequestOptions()
                            .transform(
                                RoundedCorners(
                                    binding.thumbnail.resources
                                        .getDimensionPixelOffset(R.dimen.card_border_radius)
                                )
                            )
                    )
                    .into(binding.channelIcon)
            } else {
                GlideApp.with(binding.channelIcon).clear(binding.channelIcon)
                binding.channelIcon.setImageDrawable(null)
            }
            // Each tag is visible only when its label is in the card's label list, so a card can
            // show the free tag, the lock icon, both or neither.
            binding.freeTag.isVisible = channelCard.labelList.contains(CardLabels.FREE_LABEL)
            binding.lockIcon.isVisible = channelCard.labelList.contains(CardLabels.LOCKPAD_LABEL)
        }
    }

    /**
     * cardClicked is the only abstract member. DefaultViewHolder calls it with the default null
     * categoryId and position 0.
     */
    interface ItemClick {
        fun cardClicked(categoryId: String? = null, card: CardUiModel, position: Int = 0)

        fun onSectionClicked(card: CardSectionUiModel) {}

        fun onCardClicked(categoryId: String?, card: CardUiModel) {}
    }

    /**
     * Reuses the row layout, but lays its articles out vertically. The article decoration is added
     * once in init, so rebinding does not stack spacing.
     */
    inner class ArticlesSectionViewHolder(view: View) : ViewHolder(view) {
        val binding = NewSectionRowBinding.bind(view)
        val articlesAdapter = ArticlesSectionAdapter(itemClick)

        init {
            val recyclerViewLayoutManager = LinearLayoutManager(view.context, RecyclerView.VERTICAL, false)
            binding.recyclerView.layoutManager = recyclerViewLayoutManager
            binding.recyclerView.adapter = articlesAdapter

            binding.recyclerView.addItemDecoration(ArticleItemDecoration())
        }
    }

}
