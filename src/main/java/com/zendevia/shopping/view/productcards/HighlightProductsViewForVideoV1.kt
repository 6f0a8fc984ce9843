/*
 * Shows a video's products as a horizontal, card-by-card paging strip and reports which cards were
 * seen and tapped. Its collaborators are resolved lazily from the view's DI scope. `init` must run
 * first: it stores the products, builds the video info, layout, card sizing, adapter, snap helper
 * and impression tracking, then follows the shared product state to swap in newer lists. The
 * impression tracker hands back positions of visible cards. Those are turned into product ids and
 * emitted once each until the view is hidden. Card size comes from screen ratios for default
 * options, or from the caller's values for custom options.
 */
package com.zendevia.shopping.view.productcards

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.zendevia.analyticsevents.VideoInfo
import com.zendevia.analyticsevents.toVideoInfo
import com.zendevia.common.dpToPx
import com.zendevia.common.feed.FeedElement
import com.zendevia.common.locale.LocaleProvider
import com.zendevia.common.product.Money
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
import com.zendevia.shopping.ProductCardsOptions
import com.zendevia.shopping.R
import com.zendevia.shopping.ShoppingEvent
import com.zendevia.shopping.ShoppingTheme
import com.zendevia.shopping.internal.ShoppingImpl
import com.zendevia.shopping.internal.getPriceLabelsForVideo
import com.zendevia.shopping.internal.shared.ShoppingStateStore
import com.zendevia.shopping.view.HorizontalSpaceItemDecoration
import com.zendevia.uikit.util.impressions.RecyclerViewItemsImpressionsTracker
import kotlinx.coroutines.launch
import kotlin.math.max
import kotlin.math.min

class HighlightProductsViewForVideoV1 @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RecyclerView(context, attrs), ViewScopeComponent {

    companion object {
        private const val NOT_AVAILABLE = ""
        /**
         * A default card is 60% of the dimension from `getScreenDimension`, for example 1080 px
         * wide in portrait gives a 648 px card.
         */
        private const val ITEM_WIDTH_RATIO = 0.6f
        /**
         * A default card's height is 40% of its width, so a 648 px card is 259 px tall.
         */
        private const val ITEM_HEIGHT_RATIO = 0.4f
        /**
         * Gap between cards in dp, converted to pixels on each read of `spaceBetweenItems`.
         */
        private const val DEFAULT_SPACE_BETWEEN_ITEMS_DP = 16
        /**
         * Cards may be at most 22% of the screen height tall, minus bottom padding; a 2400 px
         * screen caps them at 528 px.
         */
        private const val SAFE_AREA_HEIGHT_RATIO = 0.22f
        /**
         * A card counts as an impression only when fully visible, and only for this duration; both
         * values reach the tracker as qualified DI parameters.
         */
        private const val IMPRESSION_VISIBILITY_PERCENTAGE = 100
        private const val IMPRESSION_DURATION_MILLIS = 1000L
    }

    override val view: View = this
    override val scope: DiScope = EmptyScope()

    /**
     * Resolved on first access, not at construction; if the scope provides no instance, `error`
     * throws `IllegalStateException`. The other scoped properties below follow the same pattern.
     */
    private val shoppingImpl: ShoppingImpl by SynchronizedLazyImpl({
        scope.provideOrNull<ShoppingImpl>(createKey("", ShoppingImpl::class.java), ParametersHolder())
            ?: error("No value found for type " + ShoppingImpl::class.java)
    }, null)

    private val recyclerViewItemsImpressionsTracker: RecyclerViewItemsImpressionsTracker by SynchronizedLazyImpl({
        scope.provideOrNull<RecyclerViewItemsImpressionsTracker>(
            createKey("", RecyclerViewItemsImpressionsTracker::class.java),
            ParametersHolder(
                listOf(
                    DiParameter(
                        IMPRESSION_VISIBILITY_PERCENTAGE,
                        "IMPRESSION_VISIBILITY_PERCENTAGE_THRESHOLD_QUALIFIER"
                    ),
                    DiParameter(IMPRESSION_DURATION_MILLIS, "IMPRESSION_DURATION_MILLIS_QUALIFIER"),
                )
            )
        ) ?: error("No value found for type " + RecyclerViewItemsImpressionsTracker::class.java)
    }, null)

    /**
     * Product ids already reported during the current visible period; it is cleared when the view
     * is hidden so the cards can report again.
     */
    private val trackedImpressions = mutableSetOf<String>()

    private val shoppingSharedViewModel: ShoppingStateStore by SynchronizedLazyImpl({
        scope.provideOrNull<ShoppingStateStore>(createKey("", ShoppingStateStore::class.java), ParametersHolder())
            ?: error("No value found for type " + ShoppingStateStore::class.java)
    }, null)

    private val localeProvider: LocaleProvider by SynchronizedLazyImpl({
        scope.provideOrNull<LocaleProvider>(createKey("", LocaleProvider::class.java), ParametersHolder())
            ?: error("No value found for type " + LocaleProvider::class.java)
    }, null)

    private val feedResourceInfoProvider: FeedResourceInfoProvider by SynchronizedLazyImpl({
        scope.provideOrNull<FeedResourceInfoProvider>(
            createKey("", FeedResourceInfoProvider::class.java),
            ParametersHolder()
        ) ?: error("No value found for type " + FeedResourceInfoProvider::class.java)
    }, null)

    /**
     * These four are assigned in `init`; reading any of them earlier throws
     * `UninitializedPropertyAccessException`.
     */
    private lateinit var horizontalLayoutManager: LinearLayoutManager
    private lateinit var pagerSnapHelper: PagerSnapHelper
    private lateinit var productCardConfig: ProductCardConfig
    private lateinit var videoInfo: VideoInfo

    /**
     * Last position an accessibility focus scrolled to; -1 means none yet, and it keeps repeated
     * focus events on one card from restarting the scroll.
     */
    private var latestScrolledViewIndex: Int = -1
    /**
     * The list given to init, replaced once the shared state's newer products are committed to
     * the adapter. Impression lookups use it.
     */
    internal lateinit var products: List<Product>

    /**
     * Positions index the adapter's current list, but products are looked up by id in `products`,
     * so an id with no match there emits nothing. For example, positions {0, 1} with ids A and B,
     * where A is already tracked, emit one event for B and add B.
     */
    private fun sendImpressionsIfNew(impressionItemPositions: Set<Int>) {
        val productIds = impressionItemPositions.map {
            (adapter as HighlightProductsAdapterForVideoV1).currentList[it].productId
        }
        val addedImpressions = productIds.filterNot { trackedImpressions.contains(it) }
        if (addedImpressions.isNotEmpty()) {
            val productsOfAddedImpressions = addedImpressions.mapNotNull { productId ->
                products.firstOrNull { it.id == productId }
            }.map { ShoppingEvent.ProductCardImpression(it) }
            productsOfAddedImpressions.forEach {
                shoppingSharedViewModel.emitShoppingEvent(it)
            }
            // Every new id is recorded, including ones that found no product, so they are not
            // looked up again while visible.
            trackedImpressions.addAll(addedImpressions)
        }
    }

    override fun bindDiToViewLifecycle() {
        super.bindDiToViewLifecycle()
    }

    /**
     * The order matters: `products` is set before the list is built, and the DI binding runs
     * before any scoped dependency is resolved. `videoInfo` is built before
     * `getProductCardsAdapter` reads it. The view must already sit in a tree with a lifecycle
     * owner, or the final `requireNotNull` throws `IllegalArgumentException`.
     */
    fun init(
        embedInstanceId: String,
        products: List<Product>,
        feedElement: FeedElement,
    ) {
        this.products = products
        bindDiToViewLifecycle()
        videoInfo = feedElement.toVideoInfo(
            embedInstanceId = embedInstanceId,
            feedType = feedResourceInfoProvider.feedType,
            channelId = feedResourceInfoProvider.channelId,
            playlistId = feedResourceInfoProvider.playlistId
        )

        horizontalLayoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        layoutManager = horizontalLayoutManager

        // View options are read once from the flow's current value; later emissions do not restyle
        // these cards.
        val viewOptions = shoppingImpl.viewOptionsFlow.value
        val theme = viewOptions.theme
        val productsViewOptions = viewOptions.productCardsOptions
        productCardConfig = getProductCardConfig(productsViewOptions)
        val adaptorList = getProductCardsAdapter(productCardConfig)
        adapter = adaptorList

        addItemDecoration(HorizontalSpaceItemDecoration(productCardConfig.spaceBetweenItems))
        adaptorList.submitList(
            getProductItems(
                products = products,
                theme = theme,
                productCardOptions = productsViewOptions,
                itemClick = {
                    shoppingSharedViewModel.onProductClicked(it)
                },
            ),
        )
        // Scoped and attached here, after the adapter is set, so flings settle on a single card.
        pagerSnapHelper = scope.provideOrNull<PagerSnapHelper>(
            createKey("", PagerSnapHelper::class.java),
            ParametersHolder()
        ) ?: error("No value found for type " + PagerSnapHelper::class.java)
        pagerSnapHelper.attachToRecyclerView(this)

        setupImpressionsTracking()

        // Padding on both sides lets the first and last card sit centred. With default options in
        // a 1080 px portrait screen, the padding is 540 − 324 = 216 px.
        setPadding(productCardConfig.horizontalPadding, 0, productCardConfig.horizontalPadding, 0)
        smoothScrollToPosition(0)

        // Collection runs in the owner's `lifecycleScope`, so it is cancelled when that owner is
        // destroyed.
        val lifecycleOwner = requireNotNull(findViewTreeLifecycleOwner()) { "Cannot find LifecycleOwner" }

        // Refresh the cards whenever the shared product state brings a non-empty list.
        lifecycleOwner.lifecycleScope.launch {
            shoppingSharedViewModel.productStateFlow.collect { shoppingState ->
                val updatedProducts = shoppingState?.productsList ?: emptyList()
                // A null state or an empty list leaves the current cards in place.
                if (updatedProducts.isEmpty()) return@collect
                adaptorList.submitList(
                    getProductItems(
                        products = updatedProducts,
                        theme = theme,
                        productCardOptions = productsViewOptions,
                        itemClick = {
                            shoppingSharedViewModel.onProductClicked(it)
                        },
                    )
                ) {
                    // Runs when the adapter commits the new list, so impression lookups by id
                    // switch to the new products at the same moment the cards do.
                    this@HighlightProductsViewForVideoV1.products = updatedProducts
                }
            }
        }

        // Scrolls the card that gained accessibility focus into view, but only when it differs
        // from the last one handled.
        adaptorList.setOnAccessibilityFocusListener { _, adapterPosition ->
            if (latestScrolledViewIndex != adapterPosition) {
                latestScrolledViewIndex = adapterPosition
                smoothScrollToPosition(adapterPosition)
            }
        }
    }

    override fun bindDiToViewLifecycle(owner: LifecycleOwner) {
        super.bindDiToViewLifecycle(owner)
    }

    /**
     * Snapping is detached while the scroll is requested and reattached right after, so the snap
     * helper does not act on the step set up by `centerItemAt`.
     */
    private fun centerClickedItem(position: Int) {
        disableSnap()
        centerItemAt(position)
        enableSnap()
    }

    /**
     * Moves by at most one card toward the tapped card, relative to the first visible one. For
     * example, first visible 3 and tap 5 scrolls to 4, and tap 3 does nothing.
     */
    private fun centerItemAt(position: Int) {
        val firstVisiblePosition = horizontalLayoutManager.findFirstVisibleItemPosition()

        when {
            position < firstVisiblePosition -> smoothScrollToPosition(firstVisiblePosition - 1)
            position > firstVisiblePosition -> smoothScrollToPosition(firstVisiblePosition + 1)
            else -> return
        }
    }

    private fun disableSnap() {
        pagerSnapHelper.attachToRecyclerView(null)
    }

    private fun enableSnap() {
        pagerSnapHelper.attachToRecyclerView(this)
    }

    /**
     * Padding that centres a card whose width is 60% of the short screen side, within the short
     * side in portrait or the long side otherwise. For a 2400 × 1080 landscape screen, the card is
     * 648 px and the padding is 1200 − 324 = 876 px.
     */
    private fun getDefaultHorizontalPadding(isPortrait: Boolean): Int {
        val context = context
        val displayMetrics = context.resources.displayMetrics
        val width = displayMetrics.widthPixels
        val height = displayMetrics.heightPixels

        val minSize = min(width, height)
        val maxSize = max(width, height)

        return if (isPortrait) {
            (minSize / 2) - ((minSize * ITEM_WIDTH_RATIO).toInt() / 2)
        } else {
            (maxSize / 2) - ((minSize * ITEM_WIDTH_RATIO).toInt() / 2)
        }
    }

    /**
     * Uses the system display metrics and this view's bottom padding, which `init` sets to 0.
     */
    private fun getMaxCardHeight() =
        ((Resources.getSystem().displayMetrics.heightPixels * SAFE_AREA_HEIGHT_RATIO) - paddingBottom)

    /**
     * Each override is a getter, so for default options the padding and spacing are recomputed on
     * every read. The screen dimension and orientation are captured once, when the config is
     * built. Custom options are passed through as given.
     */
    private fun getProductCardConfig(productCardOptions: ProductCardsOptions): ProductCardConfig {
        val config = when (productCardOptions) {
            is ProductCardsOptions.Default -> {
                val screenWidthOrHeight = context.getScreenDimension()
                val orientation = context.resources.configuration.orientation

                object : ProductCardConfig {
                    override val cardWidth: Int
                        get() = ((screenWidthOrHeight) * ITEM_WIDTH_RATIO).toInt()
                    override val cardHeight: Int
                        get() = (cardWidth * ITEM_HEIGHT_RATIO).toInt()
                    override val horizontalPadding: Int
                        get() = getDefaultHorizontalPadding(orientation == Configuration.ORIENTATION_PORTRAIT)
                    override val spaceBetweenItems: Int
                        get() = DEFAULT_SPACE_BETWEEN_ITEMS_DP.toFloat().dpToPx(context)
                    override val fwProductCardViewProvider: (() -> FwProductCardView)?
                        get() = null
                }
            }

            is ProductCardsOptions.Custom -> {
                object : ProductCardConfig {
                    override val cardWidth: Int
                        get() = productCardOptions.widthPx
                    override val cardHeight: Int
                        get() = productCardOptions.heightPx
                    override val horizontalPadding: Int
                        get() = productCardOptions.cardViewStartEndPadding
                    override val spaceBetweenItems: Int
                        get() = productCardOptions.spaceBetweenItems
                    override val fwProductCardViewProvider: (() -> FwProductCardView)?
                        get() = productCardOptions.customViewProvider
                }
            }
        }
        return config
    }

    private fun getProductCardsAdapter(productCardConfig: ProductCardConfig): HighlightProductsAdapterForVideoV1 {
        // The card height is clamped to the safe-area maximum and truncated to whole pixels. A
        // default 259 px card stays 259; a custom 600 px card becomes 528 on a 2400 px screen.
        val cardHeight: Int = if (productCardConfig.cardHeight > getMaxCardHeight()) {
            getMaxCardHeight().toInt()
        } else {
            productCardConfig.cardHeight
        }

        return HighlightProductsAdapterForVideoV1(
            imageLoader = scope.provideOrNull<ImageLoader>(createKey("", ImageLoader::class.java), ParametersHolder())
                ?: error("No value found for type " + ImageLoader::class.java),
            cardWidthPx = productCardConfig.cardWidth,
            cardHeightPx = cardHeight,
            customProductCardViewProvider = productCardConfig.fwProductCardViewProvider,
            videoInfo = videoInfo
        )
    }

    /**
     * Builds one item per product, in the same order; the options' subtype picks default or custom
     * cards for the whole list.
     */
    internal fun getProductItems(
        products: List<Product>,
        theme: ShoppingTheme,
        productCardOptions: ProductCardsOptions,
        itemClick: (product: Product) -> Unit,
    ): List<ProductCardItem> = products.map { product ->
        when (productCardOptions) {
            is ProductCardsOptions.Default -> toProductCardItemDefault(
                product = product,
                productCardsOptions = productCardOptions,
                theme = theme,
                onItemClick = itemClick,
            )

            is ProductCardsOptions.Custom -> toProductCardItemCustom(
                product = product,
                onItemClick = itemClick,
            )
        }
    }

    /**
     * Gives the width in portrait and the height in landscape, which is the short side either way
     * when the screen is taller than wide. Any other orientation value falls back to the smaller
     * side.
     */
    private fun Context.getScreenDimension(): Int {
        val orientation = this.resources.configuration.orientation
        val displayMetrics = resources.displayMetrics
        val screenWidth = displayMetrics.widthPixels
        val screenHeight = displayMetrics.heightPixels

        return when (orientation) {
            Configuration.ORIENTATION_PORTRAIT -> screenWidth
            Configuration.ORIENTATION_LANDSCAPE -> screenHeight
            else -> min(screenWidth, screenHeight)
        }
    }

    private fun setupImpressionsTracking() {
        // The tracker calls back with the positions that met the visibility and duration
        // thresholds.
        recyclerViewItemsImpressionsTracker.init(
            recyclerView = this,
            impressionsListener = ::sendImpressionsIfNew
        )
    }

    private fun toProductCTALabel(
        product: Product,
        productCardsOptions: ProductCardsOptions.Default,
    ): String? {
        // The custom title gates the choice, but its translation is what is shown, so both must be
        // non-empty. Otherwise the options pick between the shop-now and buy-now strings.
        val hasCustomCTATitle =
            !product.customCTATitle.isNullOrEmpty() && !product.customCTATitleTranslation.isNullOrEmpty()
        return when {
            hasCustomCTATitle -> product.customCTATitleTranslation
            productCardsOptions.ctaButtonText == ProductCardsOptions.Text.SHOP_NOW -> {
                context.getString(R.string.fw_shopping__shop_now)
            }

            else -> context.getString(R.string.fw_shopping__buy_now)
        }
    }

    private fun toProductCardItemCustom(
        product: Product,
        onItemClick: (Product) -> Unit,
    ): ProductCardItemCustom {
        // The click reports the product this item was built from. Unlike default cards, the
        // clicked card is not centered.
        return ProductCardItemCustom(
            productCardDetails = product.toProductData(),
            onItemClick = { _ -> onItemClick(product) }
        )
    }

    /**
     * Price is shown only when the product doesn't hide it and the options allow it. A missing
     * corner radius falls back to the default, and a tap centres the card before reporting the
     * product.
     */
    private fun toProductCardItemDefault(
        product: Product,
        productCardsOptions: ProductCardsOptions.Default,
        theme: ShoppingTheme,
        onItemClick: (Product) -> Unit,
    ): ProductCardItem {
        val productCTALabel = toProductCTALabel(product, productCardsOptions).orEmpty()
        val cornerRadius = productCardsOptions.cornerRadius
            ?: ProductCardsOptions.Default.DEFAULT_CORNER_RADIUS_DP
        val priceLabels = product.getPriceLabelsForVideo(localeProvider.locale)
        val isDark = theme == ShoppingTheme.DARK
        val themedResources = ProductCardItemDefault.getThemedResources(isDark = isDark)
        val isPriceVisible =
            !product.hidePrice && productCardsOptions.isPriceVisible

        return ProductCardItemDefault(
            productId = product.id.orEmpty(),
            productName = product.name,
            priceLabel = priceLabels.price.orEmpty(),
            originalPriceLabel = priceLabels.originalPrice,
            productImageUrl = product.mainProductImage?.url,
            ctaLabel = productCTALabel,
            isCtaVisible = productCardsOptions.isCtaVisible,
            isPriceVisible = isPriceVisible,
            onItemClick = { position ->
                centerClickedItem(position)
                onItemClick(product)
            },
            themedResources = themedResources,
            cornerRadius = cornerRadius,
            width = productCardsOptions.width,
            height = productCardsOptions.height,
            backgroundColor = productCardsOptions.backgroundColor,
            iconConfiguration = productCardsOptions.iconConfiguration,
            nameLabel = productCardsOptions.nameLabel,
            ctaButtonStyle = productCardsOptions.ctaButtonStyle,
            priceConfiguration = productCardsOptions.priceConfiguration
        )
    }

    private fun Product.toProductData(): ProductCardDetails {
        val productId = id.orEmpty()
        // The first unit whose `isAvailable` is exactly true supplies the unit id and prices; with
        // none, the unit id is empty and both prices are null.
        val availableUnit = units.firstOrNull { it.isAvailable == true }
        return ProductCardDetails(
            productId = productId,
            productUnitId = availableUnit?.id.orEmpty(),
            associatedUnits = units.map {
                // Each unit is mapped, available or not. A null currency code becomes the text
                // "null", because Kotlin's `toString` on a null receiver returns that.
                UnitDetails(
                    it.id,
                    Price(it.price.amount, it.price.currencyCode.toString()),
                    Price(it.originalPrice?.amount, it.originalPrice?.currencyCode.toString())
                )
            },
            productSmallImageUrl = mainProductImage?.url,
            productName = name,
            productPrice = availableUnit?.price?.toPrice(),
            productPriceBeforeDiscount = availableUnit?.originalPrice?.toPrice(),
            productDescription = description.orEmpty(),
            isProductAvailable = isAvailable
        )
    }

    // Keeps the parent from intercepting drags and presses aimed at the cards.
    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // Down and move events keep the parent from intercepting, so horizontal drags stay with
        // the strip. Any other action, or a null event, releases the parent again; the recycler's
        // own interception result is still returned.
        if (e?.action == MotionEvent.ACTION_MOVE || e?.action == MotionEvent.ACTION_DOWN) {
            parent.requestDisallowInterceptTouchEvent(true)
        } else {
            parent.requestDisallowInterceptTouchEvent(false)
        }
        return super.onInterceptTouchEvent(e)
    }

    /**
     * Stops the tracker when the DI scope unbinds, so no impression checks outlive the view's
     * scope.
     */
    override fun onScopeUnBinding() {
        recyclerViewItemsImpressionsTracker.destroy()
    }

    /**
     * Only portrait and landscape reset the padding, and both use the default screen-based padding
     * whatever the card options are. Every call then returns to the first card.
     */
    fun onScreenOrientationChanged(newConfig: Configuration) {
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                val defaultHorizontalPadding = getDefaultHorizontalPadding(false)
                setPadding(defaultHorizontalPadding, 0, defaultHorizontalPadding, 0)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                val defaultHorizontalPadding = getDefaultHorizontalPadding(true)
                setPadding(defaultHorizontalPadding, 0, defaultHorizontalPadding, 0)
            }
        }
        smoothScrollToPosition(0)
    }

    /**
     * Showing the view schedules a visibility check. Hiding it clears the reported ids and cancels
     * pending checks, so cards seen again after reappearing count as new impressions.
     */
    fun onVisibilityChanged(visible: Boolean) {
        if (visible) {
            recyclerViewItemsImpressionsTracker.scheduleImpressionsCheck()
            return
        }
        trackedImpressions.clear()
        recyclerViewItemsImpressionsTracker.cancelImpressionsCheck()
    }

    /**
     * Card sizing and optional custom view for the strip. The default implementation computes its
     * values on each read.
     */
    interface ProductCardConfig {
        val cardWidth: Int
        val cardHeight: Int
        val horizontalPadding: Int
        val spaceBetweenItems: Int
        val fwProductCardViewProvider: (() -> FwProductCardView)?
    }

    /**
     * A null `Money` still yields a `Price`, with a null amount and the text "null" as currency.
     */
    private fun Money?.toPrice(): Price = Price(this?.amount, this?.currencyCode.toString())
}
