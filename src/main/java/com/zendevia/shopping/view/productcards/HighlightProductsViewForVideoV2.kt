/*
 * Shows a horizontal strip of product cards beside a video, with a row of indicator dots whose
 * selected dot follows the card that is most visible. init must run first: it stores the products,
 * builds the RecyclerView and adapter, creates the dots, starts impression tracking and then
 * collects product updates from the shared state store; the lateinit fields make the public
 * methods fail if called earlier. User scrolls recompute the selected dot after layout, while dot
 * clicks scroll the list and raise a flag so the next scroll callback skips that work.
 * Aspect-ratio changes switch card and dot sizing between portrait and landscape, and impressions
 * are emitted once per card id until the view is hidden.
 */
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.dpToPx
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Product
import com.zendevia.datatracking.FeedResourceInfoProvider
import com.zendevia.di.android.EmptyScope
import com.zendevia.di.android.ViewScopeComponent
import com.zendevia.di.common.DiParameter
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.lazy.SynchronizedLazyImpl
import com.zendevia.di.scope.DiScope
import com.zendevia.imageloading.ImageLoader
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.databinding.FwShoppingViewProductsV2Binding
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.view.HorizontalSpaceItemDecoration
import com.zendevia.uikit.measureParentSizeAndExecute
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch
import kotlin.math.max

/**
 * View for displaying products with navigation controls.
 * Provides horizontal scrolling of product cards with indicator dots.
 */
internal class HighlightProductsViewForVideoV2 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs), ViewScopeComponent {
    override val view: View = this
    /**
     * Every injectLazily lookup in this class resolves through this scope.
     */
    override val scope: DiScope = EmptyScope()

    private val imageLoader: ImageLoader by injectLazily()
    private val shoppingImpl: ShoppingImpl by injectLazily()
    /**
     * The tracker is built with a visibility percentage of 100 and a duration of 1000 ms, each
     * passed under its own qualifier string.
     */
    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by injectLazily<RecyclerViewItemsImpressionsTracker>(
        ParametersHolder(
            listOf(
                DiParameter<Int>(
                    IMPRESSION_VISIBILITY_PERCENTAGE,
                    "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER",
                ),
                DiParameter<Long>(
                    IMPRESSION_DURATION_MILLIS,
                    "IMPRESSION_DURATION_MILLIS_QUALIFIER",
                ),
            ),
        ),
    )
    /**
     * Source of product list updates and sink for click and impression events.
     */
    private val shoppingSharedViewModel: ShoppingStateStore by injectLazily()
    internal val localeProvider: LocaleProvider by injectLazily()
    private val feedResourceInfoProvider: FeedResourceInfoProvider by injectLazily()
    private val binding: FwShoppingViewProductsV2Binding =
        FwShoppingViewProductsV2Binding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Ids of cards already reported as impressions; cleared when the view is hidden, so those
     * cards are reported again when it becomes visible.
     */
    private val trackedImpressions = mutableSetOf<String>()
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    /**
     * Index last scrolled to by accessibility focus; starts at -1 so that focusing index 0 still
     * scrolls.
     */
    private var latestScrolledViewIndex = INVALID_INDEX
    /**
     * Raised by a dot click so the next posted scroll callback leaves the dot chosen by the click
     * in place; every posted callback lowers it again.
     */
    private var isAutoScroll = false
    /**
     * Index of the selected dot; reset to 0 whenever the product list is replaced.
     */
    private var currentPosition = DEFAULT_POSITION
    private var isLandScape: Boolean = false
    /**
     * Lets the first onFragmentAspectRatioChanged call apply sizing even when the orientation
     * equals the portrait default.
     */
    private var isInitialized: Boolean = false

    internal var productCardsAdapter: HighlightProductsAdapterForVideoV2? = null

    private lateinit var products: List<Product>
    private lateinit var videoInfo: VideoInfo

    // Resolves the dependency from this view's DI scope on first access
    private inline fun <reified T : Any> injectLazily(
        paramsHolder: ParametersHolder = ParametersHolder(),
    ): Lazy<T> =
        SynchronizedLazyImpl({
            // Throws IllegalStateException on first access of the property when the scope cannot
            // provide T, not at construction.
            scope.provideOrNull(createKey("", T::class.java), paramsHolder) as T?
                ?: throw IllegalStateException("No value found for type ${T::class.java}")
        }, null)

    /**
     * Needs products to be set, because it submits them to the adapter; init keeps that order.
     */
    private fun initializeRecyclerView() =
        with(binding.highlightProductsView) {
            horizontalLayoutManager =
                LinearLayoutManager(context).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                    reverseLayout = false
                }

            layoutManager = horizontalLayoutManager
            // Add the space decoration directly as an item decoration
            addItemDecoration(HorizontalSpaceItemDecoration(ITEM_SPACING_DP.dpToPx(context)))

            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    override fun onScrolled(
                        recyclerView: RecyclerView,
                        dx: Int,
                        dy: Int,
                    ) {
                        super.onScrolled(recyclerView, dx, dy)
                        // Posting defers the dot update until the RecyclerView has laid out the
                        // new scroll position, so the visible positions read by updateIndicator
                        // are current.
                        binding.highlightProductsView.post {
                            if (!isAutoScroll) {
                                updateIndicator()
                            }
                            isAutoScroll = false
                        }
                    }
                },
            )

            // The theme is read once from the flow's current value when the adapter is created.
            productCardsAdapter = getProductCardsAdapter(shoppingImpl.viewOptionsFlow.value.theme)
            binding.highlightProductsView.adapter = productCardsAdapter

            // Initialize with the current products
            productCardsAdapter?.submitList(products.map { it.toHighlightedItemForVideo(localeProvider.locale) })

            // Scrolls only when focus moves to a different card, so focusing index 2 twice causes
            // a single scroll.
            productCardsAdapter?.setOnAccessibilityFocusListener { _, index ->
                if (latestScrolledViewIndex != index) {
                    latestScrolledViewIndex = index
                    horizontalLayoutManager.scrollToPositionWithOffset(index, 0)
                }
            }
        }

    /**
     * Maps the tracker's visible positions to item ids through the adapter's current list, drops
     * ids already tracked, emits one ProductCardImpression per matching product and records the
     * new ids. For example, positions {0, 1} whose ids are A and B, with A already tracked, emit
     * only B.
     */
    private fun sendImpressionsIfNew(impressionItemPositions: Set<Int>) {
        val impressionItemIds =
            impressionItemPositions
                .map {
                    (binding.highlightProductsView.adapter as HighlightProductsAdapterForVideoV2).currentList[it].id
                }
        val newImpressionItemIds = impressionItemIds.filter { !trackedImpressions.contains(it) }
        if (newImpressionItemIds.isNotEmpty()) {
            // Looks up the current products, so an id with no matching product is recorded as
            // tracked but emits no event.
            val newImpressionProducts = newImpressionItemIds.mapNotNull { impressedItemId -> products.find { it.internalId == impressedItemId } }
            newImpressionProducts.forEach {
                shoppingSharedViewModel.emitShoppingEvent(
                    ShoppingEvent.ProductCardImpression(it),
                )
            }
            trackedImpressions.addAll(newImpressionItemIds)
        }
    }

    /**
     * Card clicks are forwarded to the state store with the clicked product.
     */
    private fun getProductCardsAdapter(theme: ShoppingTheme): HighlightProductsAdapterForVideoV2 =
        HighlightProductsAdapterForVideoV2(imageLoader, theme) { product ->
            shoppingSharedViewModel.onProductClicked(product)
        }

    /**
     * Rebuilds every dot from the current products, selecting dot 0; an empty list leaves the
     * container with no dots.
     */
    private fun initIndicators() {
        binding.indicatorContainer.removeAllViews()
        val products = this.products
        if (products.isEmpty()) return

        // Returns the full dot width when all dots and their margins fit, otherwise shares the
        // space evenly with a floor. With, say, parentSize 1000, no padding, fw__space_normal 16,
        // max width 40 and fw__space_xxsmall 4: available is 968 and each dot needs 48, so 20 dots
        // fit at 40, while 30 dots need 1440 and get 968 / 30 - 8 = 24 (integer division), above
        // the 16 minimum.
        fun getIndicatorInfo(parentSize: Int): Float {
            val totalHorizontalPadding = binding.indicatorContainer.paddingStart + binding.indicatorContainer.paddingEnd
            val availableSpace = parentSize - totalHorizontalPadding - resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_normal) * 2

            val defaultIndicatorMaxWidth = resources.getDimensionPixelSize(R.dimen.fw_shopping__highlight_product_indicator_max_width).toFloat()
            val defaultIndicatorMargins = resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_xxsmall) * 2
            val totalIndicatorWidth = (defaultIndicatorMaxWidth + defaultIndicatorMargins) * products.size

            val needsWrapping = totalIndicatorWidth > availableSpace

            return if (needsWrapping) {
                val minWidth = (resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_xxsmall) * MIN_INDICATOR_WIDTH_MULTIPLIER).toInt()
                val maxPossibleWidth = availableSpace / products.size - defaultIndicatorMargins
                val finalIndicatorWidth = maxPossibleWidth.coerceAtLeast(minWidth)
                finalIndicatorWidth.toFloat()
            } else {
                defaultIndicatorMaxWidth
            }
        }

        // The widths are computed from the parent size the helper passes in, so they reflect the
        // measured layout rather than this view's own size.
        this.measureParentSizeAndExecute { parentSize, _ ->
            val indicatorWidth = getIndicatorInfo(parentSize)

            repeat(products.size) { index ->
                val indicator = LayoutInflater.from(context).inflate(
                    R.layout.fw_shopping__item_indicator,
                    binding.indicatorContainer,
                    false,
                )
                (indicator as ImageView).apply {
                    // Inflating with the container as root but not attached gives the dot layout
                    // params of the container's type, which are then resized.
                    layoutParams =
                        layoutParams.apply {
                            width = indicatorWidth.toInt() // Use calculated width
                            height = resources.getDimensionPixelSize(R.dimen.fw_shopping__highlight_product_indicator_height)
                        }
                    setImageResource(
                        if (index == 0) R.drawable.fw_shopping__indicator_selected else R.drawable.fw_shopping__indicator_unselected,
                    )
                    setOnClickListener {
                        // Marks the coming scroll callback as caused by this click, so it does not
                        // override the selected dot.
                        isAutoScroll = true
                        horizontalLayoutManager.scrollToPositionWithOffset(index, 0)
                        // Posted so the dot is selected after the scroll request has been handled.
                        binding.highlightProductsView.post { setCurrentIndicator(index) }
                    }
                }
                binding.indicatorContainer.addView(indicator)
            }

            // Handle visibility based on orientation
            val shouldShowIndicators =
                if (isLandScape) {
                    // Landscape shows dots for three or more products, portrait for two or more.
                    products.size > LANDSCAPE_INDICATOR_THRESHOLD
                } else {
                    products.size > PORTRAIT_INDICATOR_THRESHOLD
                }
            binding.indicatorContainer.isVisible = shouldShowIndicators
        }
    }

    /**
     * Throws if the view has no lifecycle owner in its tree, so it must run while attached;
     * collection lasts for the owner's lifecycleScope.
     */
    private fun observeProductUpdates() {
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }
        lifecycleOwner.lifecycleScope.launch {
            shoppingSharedViewModel.productStateFlow.collect { productUpdate ->
                val updatedProducts = productUpdate?.productsList.orEmpty()
                // Empty, null or unchanged lists keep the current cards and dots. Otherwise the
                // adapter list, products and the dots are replaced.
                if (updatedProducts.isEmpty()) return@collect
                // Compared with list equality, so a new list holding equal products is ignored.
                if (updatedProducts == products) return@collect
                products = updatedProducts
                // initIndicators then marks dot 0 as selected to match this reset.
                currentPosition = DEFAULT_POSITION
                productCardsAdapter?.submitList(updatedProducts.map { it.toHighlightedItemForVideo(localeProvider.locale) })
                initIndicators()
            }
        }
    }

    /**
     * An aspect ratio above 1 counts as landscape, so 16:9 (about 1.78) is landscape and 1.0 is
     * portrait. After the first call, a repeated orientation returns early and width is ignored.
     * With the default width of 0 the computed card width falls back to the minimum card width.
     */
    fun onFragmentAspectRatioChanged(
        aspectRatio: Float,
        width: Int = 0,
    ) {
        val isNewOrientationLandScape = aspectRatio > 1
        if (isNewOrientationLandScape == isLandScape && isInitialized) return
        if (!isInitialized) isInitialized = true
        this.isLandScape = isNewOrientationLandScape
        // Each applied orientation change returns the list to the first card.
        horizontalLayoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, SCROLL_OFFSET)
        setContainerWidthByOrientation(width)
    }

    /**
     * Card width is width minus the gaps, divided by the fractional visible count, never below the
     * minimum width. For width 1080 px at 8 dp = 16 px: portrait gives (1080 - 16) / 1.5 = 709 and
     * landscape (1080 - 32) / 2.5 = 419.
     */
    private fun setContainerWidthByOrientation(width: Int) {
        binding.highlightProductsView.apply {
            val minWidth = resources.getDimensionPixelSize(R.dimen.fw_shopping__highlight_product_width)
            // Use different visible item counts based on orientation
            val visibleItemsCount =
                if (isLandScape) {
                    LANDSCAPE_ITEMS_TO_SHOW
                } else {
                    PORTRAIT_ITEMS_TO_SHOW
                }
            val gapInItemsCount = if (isLandScape) LANDSCAPE_GAP_COUNT else PORTRAIT_GAP_COUNT
            val gapWidth = ITEM_SPACING_DP.dpToPx(context) * gapInItemsCount
            val availableWidth = width - gapWidth
            val cardWidth = max(minWidth, (availableWidth / visibleItemsCount).toInt())
            val actualProductCount = products.size
            val layoutParams = binding.highlightProductsView.layoutParams
            layoutParams.width =
                if (isLandScape && actualProductCount <= LANDSCAPE_WRAP_CONTENT_THRESHOLD) {
                    ViewGroup.LayoutParams.WRAP_CONTENT
                } else {
                    ViewGroup.LayoutParams.MATCH_PARENT
                }
            binding.highlightProductsView.layoutParams = layoutParams
            // Posted so the card width, orientation and dot sizing are applied after the new
            // layout params take effect.
            post {
                // Update all adapter items
                productCardsAdapter?.updateAdapterItemConfig(
                    cardWidth,
                    isLandScape,
                )
                updateIndicatorsForOrientation()
            }
        }
    }

    private fun setCurrentIndicator(position: Int) {
        val indicatorContainer = binding.indicatorContainer
        // Clamps to the existing dots, or to 0 when there are none. initIndicators adds no dots
        // for an empty product list.
        currentPosition = position.coerceAtMost(indicatorContainer.childCount - 1).coerceAtLeast(0)
        repeat(indicatorContainer.childCount) { index ->
            (indicatorContainer.getChildAt(index) as ImageView).setImageResource(
                if (index == currentPosition) R.drawable.fw_shopping__indicator_selected else R.drawable.fw_shopping__indicator_unselected,
            )
        }
    }

    /**
     * The tracker calls back with the set of item positions it reports, which sendImpressionsIfNew
     * turns into events.
     */
    private fun setupImpressionsTracking() {
        recyclerViewItemsImpressionsTracker.init(binding.highlightProductsView) { sendImpressionsIfNew(it) }
    }

    /**
     * Walks from the last visible position back to the first, scoring each card by the fraction of
     * its width inside the list, and selects the highest. With list width 1000 and cards 700 wide,
     * a card spanning -200..500 scores 500 / 700 = 0.71 and one spanning 516..1216 scores 484 /
     * 700 = 0.69, so the first card wins.
     */
    private fun updateIndicator() {
        val recyclerView = binding.highlightProductsView
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition()
        var lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        if (firstVisibleItemPosition == RecyclerView.NO_POSITION) return

        var mostVisibleItemPosition = firstVisibleItemPosition
        var maxVisibleState = 0f

        for (position in firstVisibleItemPosition..lastVisibleItemPosition) {
            // Reads the view at lastVisibleItemPosition, which the loop decrements, so the walk
            // runs backwards; a missing view ends it.
            val itemView = layoutManager.findViewByPosition(lastVisibleItemPosition) ?: break

            // Calculate visible width
            val right = if (itemView.right > recyclerView.width) recyclerView.width else itemView.right
            val left = if (itemView.right > recyclerView.width) itemView.left else maxOf(MIN_VISIBILITY_LEFT, itemView.left)
            val visibleWidth = right - left

            // Calculate visible state as percentage of item width
            val visibleState = visibleWidth.toFloat() / itemView.width.toFloat()

            // Strict comparison keeps the later card on ties, except that position 0 wins a tie.
            if (visibleState > maxVisibleState || (visibleState == maxVisibleState && lastVisibleItemPosition == 0)) {
                maxVisibleState = visibleState
                mostVisibleItemPosition = lastVisibleItemPosition
            }

            // Stops at a card starting past the right edge or once the first visible position has
            // been scored.
            if (itemView.left > recyclerView.width || lastVisibleItemPosition == firstVisibleItemPosition) break
            lastVisibleItemPosition--
        }

        // The dots are only redrawn when the winning card differs from the selected one.
        if (mostVisibleItemPosition != currentPosition) {
            setCurrentIndicator(mostVisibleItemPosition)
        }
    }

    /**
     * Resizes the existing dots and sets their visibility for the current orientation without
     * recreating them or changing the selection; hidden dots are not resized.
     */
    private fun updateIndicatorsForOrientation() {
        if (products.isEmpty()) return
        val isMultipleItems =
            if (isLandScape) {
                products.size > LANDSCAPE_INDICATOR_THRESHOLD
            } else {
                products.size > PORTRAIT_INDICATOR_THRESHOLD
            }
        binding.indicatorContainer.isVisible = isMultipleItems
        if (isMultipleItems) {
            this.measureParentSizeAndExecute { parentSize, _ ->
                fun getMaxPossibleIndicatorWidth(parentSize: Int): Float {
                    val paddingSpace = binding.indicatorContainer.paddingStart + binding.indicatorContainer.paddingEnd
                    val widthForDots = parentSize - paddingSpace - resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_normal) * INDICATOR_MARGIN_MULTIPLIER
                    val indicatorWidth: Float = resources.getDimensionPixelSize(R.dimen.fw_shopping__highlight_product_indicator_max_width).toFloat()
                    val indicatorMargin: Int = resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_xxsmall) * INDICATOR_MARGIN_MULTIPLIER
                    val totalSpacePerIndicator: Float = (indicatorWidth + indicatorMargin)
                    val totalIndicatorSpaceNeeded = totalSpacePerIndicator * products.size
                    // Uses the same rule as initIndicators: dots keep their maximum width when the
                    // total fits exactly, and otherwise share the space with a floor of four times
                    // fw__space_xxsmall.
                    return if (totalIndicatorSpaceNeeded <= widthForDots) {
                        indicatorWidth
                    } else {
                        val minWidthPerIndicator = (MIN_INDICATOR_WIDTH_MULTIPLIER * resources.getDimensionPixelSize(com.zendevia.uikit.R.dimen.fw__space_xxsmall)).toInt()
                        val requiredWidth = widthForDots / products.size - indicatorMargin
                        val calculatedWidth = requiredWidth.coerceAtLeast(minWidthPerIndicator)
                        calculatedWidth.toFloat()
                    }
                }

                fun ViewGroup.applyIndicatorWrappingIfNeeded(indicatorWidth: Float) {
                    repeat(this.childCount) { index ->
                        val view = this.getChildAt(index)
                        view.layoutParams =
                            view.layoutParams.apply {
                                width = indicatorWidth.toInt()
                                height = resources.getDimensionPixelSize(R.dimen.fw_shopping__highlight_product_indicator_height)
                            }
                    }
                }

                val maxPossibleIndicatorWidth = getMaxPossibleIndicatorWidth(parentSize)
                binding.indicatorContainer.applyIndicatorWrappingIfNeeded(maxPossibleIndicatorWidth)
            }
        }
    }

    /**
     * Order matters: products are stored before the RecyclerView is built and the dots are
     * created, and collecting updates comes last because it needs an attached lifecycle owner.
     * Portrait is assumed until onFragmentAspectRatioChanged reports otherwise.
     */
    fun init(
        embedInstanceId: String,
        products: List<Product>,
        feedElement: FeedElement,
    ) {
        this.products = products
        bindDiToViewLifecycle()
        // Built from the feed element and the provider's feed type, channel id and playlist id.
        videoInfo =
            feedElement.toVideoInfo(
                embedInstanceId,
                feedResourceInfoProvider.feedType,
                feedResourceInfoProvider.channelId,
                feedResourceInfoProvider.playlistId,
            )
        isLandScape = false
        initializeRecyclerView()
        initIndicators()
        setupImpressionsTracking()
        // Posted so the first scroll to position 0 runs after the initial layout.
        binding.highlightProductsView.post {
            horizontalLayoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, SCROLL_OFFSET)
        }
        observeProductUpdates()
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // On DOWN and MOVE the parent is asked not to intercept, keeping swipes inside this strip;
        // any other action, or a null event, releases that request.
        parent.requestDisallowInterceptTouchEvent(e != null && (e.action == MotionEvent.ACTION_MOVE || e.action == MotionEvent.ACTION_DOWN))
        return super.onInterceptTouchEvent(e)
    }

    override fun onScopeUnBinding() {
        // Stops the impression tracker when the DI scope unbinds.
        recyclerViewItemsImpressionsTracker.destroy()
    }

    fun onScreenOrientationChanged() {
        // Only returns the list to the first card; card and dot sizing change through
        // onFragmentAspectRatioChanged.
        horizontalLayoutManager.scrollToPositionWithOffset(DEFAULT_POSITION, SCROLL_OFFSET)
    }

    fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheck()
        } else {
            // Clearing before cancelling means cards seen again after the view returns are
            // reported as new impressions.
            trackedImpressions.clear()
            recyclerViewItemsImpressionsTracker.cancelImpressionsCheck()
        }
    }

    private companion object {
        private const val CONTAINER_MARGIN_MULTIPLIER = 2
        private const val FIRST_ITEM_INDEX = 0
        private const val IMPRESSION_VISIBILITY_PERCENTAGE = 100
        private const val IMPRESSION_DURATION_MILLIS = 1_000L
        private const val INDICATOR_MARGIN_MULTIPLIER = 2
        /**
         * The minimum dot width is this multiple of fw__space_xxsmall.
         */
        private const val MIN_INDICATOR_WIDTH_MULTIPLIER = 4f
        private const val INVALID_INDEX = -1
        private const val ITEM_SPACING_DP = 8F // Spacing between products in RecyclerView in DP
        private const val MIN_VISIBILITY_LEFT = 0 // Minimum left position for visible item in px
        private const val LANDSCAPE_INDICATOR_THRESHOLD = 2 // Product count above which the indicator shows in landscape
        private const val PORTRAIT_INDICATOR_THRESHOLD = 1 // Product count above which the indicator shows in portrait
        private const val LANDSCAPE_WRAP_CONTENT_THRESHOLD = 2 // Maximum products for wrap-content in landscape
        /**
         * Fractional counts size cards so that two and a half fit in landscape and one and a half
         * in portrait, leaving part of the next card visible.
         */
        private const val LANDSCAPE_ITEMS_TO_SHOW = 2.5f
        private const val PORTRAIT_ITEMS_TO_SHOW = 1.5f
        private const val LANDSCAPE_GAP_COUNT = 2
        private const val PORTRAIT_GAP_COUNT = 1
        private const val DEFAULT_POSITION = 0 // Default position for indicators
        private const val SCROLL_OFFSET = 0 // No offset when scrolling
    }
}
