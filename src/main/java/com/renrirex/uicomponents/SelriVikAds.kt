/*
 * Composable ad slots for Compose screens, in two families. Banner slots share the private Ad
 * routine, which builds an AdManagerAdView, pauses and resumes it with the lifecycle, loads it
 * through PrebidGamBridge once it has been laid out, and can retry once at a smaller size. The
 * Outbrain and Taboola slots keep their widgets in process-wide maps keyed by post URL, so
 * composing the same URL again reuses the widget. Click callbacks are refreshed in a SideEffect
 * after each composition, so a cached widget always reaches the newest callback and context.
 * Taboola widgets can be prefetched before display and are released together by clearTaboolaCache.
 */
package com.renrirex.uicomponents

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsService
import androidx.compose.foundation.clickable
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.doOnLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.renrirex.ads.debug.GamDebugSettings
import com.renrirex.domain.utils.OutbrainWidgetId
import com.renrirex.domain.utils.TaboolaMode
import com.renrirex.domain.utils.TaboolaPlacement
import com.renrirex.domain.utils.TaboolaPlacementType
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.dimensions
import com.renrirex.resources.ui.theme.gridPadding
import com.renrirex.resources.ui.theme.size
import com.renrirex.uicomponents.utils.PrebidGamBridge
import com.renrirex.uicomponents.utils.shimmer
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.util.concurrent.ConcurrentHashMap
import timber.log.Timber

/**
 * Widget caches keyed by post URL. They outlive any one composition, so leaving and re-entering a
 * screen reuses the same widget. The Taboola maps are emptied in clearTaboolaCache; an Outbrain
 * widget holds the context of the screen that made it, so it leaves its map when that screen is
 * destroyed.
 */
/** The vertical space around a banner slot (two steps of the design grid). */
private val AdVerticalPadding = 8.dp

object SelriVikAds {
    /**
     * Written when a widget is first made for a URL; each entry is taken out only by the destroy
     * observer that its creating composition registered.
     */
    private val outbrainGridPanels = ConcurrentHashMap<String, MelsadexComposeColumnWidget>()
    private val outbrainAdPanels = ConcurrentHashMap<String, MelsadexComposeColumnWidget>()
    private val taboolaGridPanels = ConcurrentHashMap<String, TaboolaComposeGridWidgetWrapper>()
    private val taboolaAdPanels = ConcurrentHashMap<String, TaboolaComposeAdWidget>()
    private val taboolaHomepagePanels = ConcurrentHashMap<String, TaboolaComposeAdWidget>()
    /**
     * The latest click handler for each post URL. A cached widget's organic-click lambda looks up
     * this map when the click happens, not when the widget is built, so it reaches the handler set
     * by the newest composition.
     */
    private val outbrainGridClickHandlers = ConcurrentHashMap<String, (String) -> Unit>()
    private val outbrainAdClickHandlers = ConcurrentHashMap<String, (String) -> Unit>()

    /**
     * A full-width slot at the theme's large-banner height with vertical padding only; it requests
     * LARGE_BANNER and, if that request fails, retries once at BANNER.
     */
    @Composable
    fun LargeBanner(unitId: String, contentUrl: String? = null) {
        Box(
            modifier = Modifier.padding(
                vertical = AdVerticalPadding, horizontal = 0.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Ad(
                modifier = Modifier.fillMaxWidth()
                    .height(size.ads.largeBanner),
                bannerSize = AdSize.LARGE_BANNER,
                unitId = unitId,
                contentUrl = contentUrl,
                fallbackSize = AdSize.BANNER
            )
        }
    }

    @Composable
    fun Leaderboard(unitId: String, contentUrl: String? = null) {
        // Driven by a debug setting, so the label can appear or disappear while the screen is
        // shown.
        val showAdUnitIds = rememberShowAdUnitIds()
        // Unlike LargeBanner, this slot is inset by the screen's horizontal offset, has padding
        // only at the bottom and sets no fixed height on the ad.
        Column(
            modifier = Modifier.fillMaxWidth().padding(
                top = 0.dp,
                start = dimensions.size.horizontalScreenOffset,
                end = dimensions.size.horizontalScreenOffset,
                bottom = AdVerticalPadding
            ),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Ad(
                modifier = Modifier.fillMaxWidth(),
                bannerSize = AdSize.LARGE_BANNER,
                unitId = unitId,
                contentUrl = contentUrl,
                fallbackSize = AdSize.BANNER
            )
            if (showAdUnitIds) {
                SelriVikSpacer(size = gridPadding.grid_1)
                AdUnitIdLabel(unitId)
            }
        }
    }

    @Composable
    fun StickyLeaderboard(
        isLayoutLoaded: Boolean,
        unitId: String?,
    ) {
        // Keeps the last unit id seen while the layout was loaded, without triggering recomposition
        val unitIdState = remember { arrayOfNulls<String>(1) }
        // While the layout is not loaded, the stored id is left as it was, so the banner already
        // shown stays in place; a null unitId arriving while loaded clears it, and the slot then
        // shows nothing.
        if (isLayoutLoaded) {
            unitIdState[0] = unitId
        }
        // No contentUrl is passed, so the sticky banner's request carries no page URL.
        unitIdState[0]?.let { Leaderboard(unitId = it) }
    }

    @Composable
    fun OutbrainGrid(
        postUrl: String,
        outbrainInstallationId: String,
        showFlavoredItems: Boolean,
        onOutbrainClick: () -> Unit = {},
        onOrganicClick: (String) -> Unit = {}
    ) {
        val context = LocalContext.current
        val isDarkTheme = isSystemInDarkTheme()
        val lifecycle = LocalLifecycleOwner.current.lifecycle
        // With no keys, the widget is picked once per composition and ignores later postUrl
        // changes. A widget taken from the cache keeps the context and theme captured by the
        // composition that first created it; its clicks go to the handler set by the latest one.
        val widget = remember {
            // Looks in the process-wide map first, so a second composition for the same URL gets
            // the existing widget and does not load a new one.
            val existing = outbrainGridPanels[postUrl]
            if (existing == null) {
                Timber.d("[Melsadex Ad] Creating widget for $postUrl")
                MelsadexComposeColumnWidget(
                    context = context,
                    articleUrl = postUrl,
                    widgetId = OutbrainWidgetId.MB3.widgetId,
                    widgetIndex = 0,
                    installationKey = outbrainInstallationId,
                    onClickedOrganic = { url -> outbrainGridClickHandlers[postUrl]?.invoke(url) },
                    darkMode = isDarkTheme
                ).also {
                    // The map entry and the destroy observer are set up only when the widget is
                    // created, not when it is reused.
                    outbrainGridPanels[postUrl] = it
                    // The two-argument remove deletes the entry only if it still maps to this
                    // widget, so an entry that now holds a different widget is kept.
                    lifecycle.onDestroy { outbrainGridPanels.remove(postUrl, it); outbrainGridClickHandlers.remove(postUrl) }
                }
            } else {
                Timber.d("[Outbrain Ad] Reusing widget for $postUrl")
                existing
            }
        }

        // Runs after every successful composition, so the stored handler captures this
        // composition's callbacks and context.
        SideEffect {
            outbrainGridClickHandlers[postUrl] = { url ->
                onOutbrainClick()
                val parsedUri = Uri.parse(url)
                val isFlipsideLink = parsedUri.host?.startsWith("www.broadcaster.example") == true
                if (isFlipsideLink) {
                    onOrganicClick("${parsedUri.scheme}://${parsedUri.host}${parsedUri.path}")
                } else {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    // When Chrome offers no Custom Tabs service the package is null, which leaves
                    // the intent open to whatever browser handles it.
                    customTabsIntent.intent.setPackage(context.getChromePackageName())
                    customTabsIntent.launchUrl(context, parsedUri)
                }
            }
        }

        // The clickable only writes a log line; the widget's own clicks reach the handler through
        // its organic-click callback.
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = gridPadding.grid_2)
                .clickable { Timber.i("Outbrain Grid Clicked") },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            OutbrainGridHeader()
            // The factory runs when this AndroidView node is created, so loadAd is called once per
            // node on the cached widget and the view it returns is shown.
            AndroidView(
                factory = { widget.loadAd() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    @Composable
    fun TaboolaGrid(
        postUrl: String,
        showFlavoredItems: Boolean,
        onTaboolaClick: () -> Unit = {},
        onOrganicClick: (String) -> Unit = {}
    ) {
        val context = LocalContext.current
        // Keyed on postUrl, unlike OutbrainGrid, so a new URL swaps in the cached or new wrapper
        // for that URL.
        val wrapper = remember(postUrl) { getOrCreateTaboolaGridWidget(postUrl) }

        // Always set the latest callback
        SideEffect {
            // The wrapper exposes a mutable callback, so it is replaced in place rather than kept
            // in a separate map.
            wrapper.onClickedOrganic = { url ->
                onTaboolaClick()
                val parsedUri = Uri.parse(url)
                val isSelriVikLink = parsedUri.host?.startsWith("www.broadcaster.example") == true
                if (isSelriVikLink) {
                    // Same path as the Outbrain grid: a site link goes to onOrganicClick with
                    // query and fragment stripped, and anything else opens in a Custom Tab.
                    onOrganicClick("${parsedUri.scheme}://${parsedUri.host}${parsedUri.path}")
                } else {
                    val customTabsIntent = CustomTabsIntent.Builder().build()
                    customTabsIntent.intent.setPackage(context.getChromePackageName())
                    customTabsIntent.launchUrl(context, parsedUri)
                }
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(horizontal = gridPadding.grid_2)
                .clickable { Timber.i("Taboola Grid Clicked") },
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The shared grid header is drawn only once the wrapper reports that it has loaded, so
            // an empty grid shows no title.
            if (wrapper.isLoaded()) {
                OutbrainGridHeader()
            }
            wrapper.GetComposableWidget()
        }
    }

    @Composable
    private fun OutbrainGridHeader() {
        HorizontalDivider(
            modifier = Modifier.padding(vertical = gridPadding.grid_2, horizontal = gridPadding.grid_3),
            thickness = size.dividerThicknessMedium,
            color = SelriVikColors.PrimaryRed,
        )
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.SpaceBetween,
            modifier = Modifier.fillMaxWidth().padding(horizontal = gridPadding.grid_3),
        ) {
            Text(
                text = stringResource(R.string.gb_news_ads_outbrain_grid),
                color = SelriVikColors.SecondaryBlueText,
                style = SelriVikType.XL,
            )
        }
    }

    @Composable
    fun Mpu(unitId: String, contentUrl: String? = null) {
        val showAdUnitIds = rememberShowAdUnitIds()
        Column(
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = AdVerticalPadding),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // MPU has no fallback size, so one failed request ends loading and the shimmer goes
            // away.
            Ad(
                modifier = Modifier.fillMaxSize().height(size.ads.mpu),
                bannerSize = AdSize.MEDIUM_RECTANGLE,
                unitId = unitId,
                contentUrl = contentUrl,
                fallbackSize = null
            )
            if (showAdUnitIds) {
                SelriVikSpacer(size = gridPadding.grid_1)
                AdUnitIdLabel(unitId)
            }
        }
    }

    @Composable
    fun OutbrainAd(postUrl: String, outbrainInstallationId: String, onClick: () -> Unit = {}) {
        val context = LocalContext.current
        val isDarkTheme = isSystemInDarkTheme()
        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // No keys, as in OutbrainGrid: the widget is chosen once per composition, and a reused one
        // keeps the context and theme it was built with.
        val widget = remember {
            val existing = outbrainAdPanels[postUrl]
            if (existing == null) {
                Timber.d("[Outbrain Ad] Creating ad widget for $postUrl")
                MelsadexComposeColumnWidget(
                    context = context,
                    articleUrl = postUrl,
                    widgetId = OutbrainWidgetId.MB4.widgetId,
                    widgetIndex = outbrainAdPanels.size,
                    installationKey = outbrainInstallationId,
                    onClickedOrganic = { url -> outbrainAdClickHandlers[postUrl]?.invoke(url) },
                    darkMode = isDarkTheme
                ).also {
                    outbrainAdPanels[postUrl] = it
                    // As with the grid, only an entry that still holds this widget is removed when
                    // the creating screen is destroyed.
                    lifecycle.onDestroy { outbrainAdPanels.remove(postUrl, it); outbrainAdClickHandlers.remove(postUrl) }
                }
            } else {
                Timber.d("[Outbrain Ad] Reusing ad widget for $postUrl")
                existing
            }
        }
        SideEffect {
            // Unlike the grid, every click opens in a Custom Tab; no link is sent back into the
            // app.
            outbrainAdClickHandlers[postUrl] = { url ->
                onClick()
                val parsedUri = Uri.parse(url)
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.setPackage(context.getChromePackageName())
                customTabsIntent.launchUrl(context, parsedUri)
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = gridPadding.grid_2)
                .fillMaxWidth()
                .clickable { Timber.i("Outbrain Ad CLicked") }

        ) {
            AndroidView(
                factory = { widget.loadAd() },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }

    @Composable
    fun TaboolaAd(postUrl: String, onClick: () -> Unit = {}) {
        val context = LocalContext.current
        // Shares the cache that prefetchTaboola fills, so an article that was prefetched shows its
        // ready widget here.
        val widget = remember(postUrl) { getOrCreateTaboolaAdWidget(postUrl) }

        SideEffect {
            widget.onClickedOrganic = { url ->
                onClick()
                val parsedUri = Uri.parse(url)
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.setPackage(context.getChromePackageName())
                customTabsIntent.launchUrl(context, parsedUri)
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = gridPadding.grid_2)
                .fillMaxWidth()
                .clickable { Timber.i("Taboola Ad Clicked") }
        ) {
            widget.GetComposableWidget()
        }
    }

    @Composable
    fun TaboolaHomepageAd(postUrl: String, onClick: () -> Unit = {}) {
        val context = LocalContext.current
        // The cache key is postUrl, yet the widget is always built for the site root with page
        // type home, so different keys give separate instances of the same placement.
        val widget = remember(postUrl) { getOrCreateTaboolaHomepageWidget(postUrl) }

        SideEffect {
            widget.onClickedOrganic = { url ->
                onClick()
                val parsedUri = Uri.parse(url)
                val customTabsIntent = CustomTabsIntent.Builder().build()
                customTabsIntent.intent.setPackage(context.getChromePackageName())
                customTabsIntent.launchUrl(context, parsedUri)
            }
        }
        Column(
            modifier = Modifier.padding(horizontal = gridPadding.grid_2)
                .fillMaxWidth()
                .clickable { Timber.i("Taboola HP Ad Clicked") }
        ) {
            widget.GetComposableWidget()
        }
    }

    /** Builds the article's Taboola widgets and fetches their content ahead of showing them. */
    private fun prefetchTaboola(postUrl: String, context: Context) {
        // Both calls go through the same get-or-create paths that TaboolaAd and TaboolaGrid use,
        // so the widgets they later show for this URL are these instances; the homepage widget is
        // not prefetched.
        getOrCreateTaboolaAdWidget(postUrl).prefetch(context)
        getOrCreateTaboolaGridWidget(postUrl).prefetch(context)
    }

    @Composable
    fun TaboolaPrefetch(postUrl: String) {
        val context = LocalContext.current
        // Runs again only when postUrl changes or the composable re-enters; on a repeat, prefetch
        // is called on the widgets already cached.
        LaunchedEffect(postUrl) {
            prefetchTaboola(postUrl, context)
        }
    }

    /**
     * Call only when no composed slot still needs its widget; the next request for any URL builds
     * a new one.
     */
    fun clearTaboolaCache() {
        // Each widget's clear is called before the maps are emptied, so no cached widget is
        // dropped without it.
        taboolaGridPanels.values.forEach { it.clear() }
        taboolaAdPanels.values.forEach { it.clear() }
        taboolaHomepagePanels.values.forEach { it.clear() }
        taboolaGridPanels.clear()
        taboolaAdPanels.clear()
        taboolaHomepagePanels.clear()
    }

    /**
     * Returns the cached below-article feed wrapper for postUrl, or builds one and stores it;
     * internal so that code elsewhere in the module shares the same cache.
     */
    internal fun getOrCreateTaboolaGridWidget(postUrl: String): TaboolaComposeGridWidgetWrapper {
        val existing = taboolaGridPanels[postUrl]
        if (existing == null) {
            Timber.d("[Taboola Grid] Creating widget for $postUrl")
            return TaboolaComposeGridWidgetWrapper(
                articleUrl = postUrl,
                pageType = "article",
                placementName = TaboolaPlacement.TABOOLA_BELOW_ARTICLE_FEED.placement,
                placementType = TaboolaPlacementType.TABOOLA_BOTTOM.placementType,
                mode = TaboolaMode.TABOOLA_ALTErNATING_THUMBNAILS_A.mode,
            ).also { taboolaGridPanels[postUrl] = it }
        } else {
            Timber.d("[Taboola Grid] Reusing widget for $postUrl")
            return existing
        }
    }

    /**
     * Same get-or-create rule as the grid, for the mid-article inline placement.
     */
    internal fun getOrCreateTaboolaAdWidget(postUrl: String): TaboolaComposeAdWidget {
        val existing = taboolaAdPanels[postUrl]
        if (existing == null) {
            Timber.d("[Taboola Ad] Creating ad widget for $postUrl")
            return TaboolaComposeAdWidget(
                articleUrl = postUrl,
                pageType = "article",
                placementName = TaboolaPlacement.TABOOLA_MID_ARTICLE.placement,
                placementType = TaboolaPlacementType.TABOOLA_INLINE.placementType,
                mode = TaboolaMode.TABOOLA_ALTErNATING_THUMBNAILS_STREAM.mode
            ).also { taboolaAdPanels[postUrl] = it }
        } else {
            Timber.d("[Taboola Ad] Reusing ad widget for $postUrl")
            return existing
        }
    }

    /**
     * Keyed by postUrl only to separate cache entries; the widget's article URL and page type are
     * fixed.
     */
    private fun getOrCreateTaboolaHomepageWidget(postUrl: String): TaboolaComposeAdWidget {
        val existing = taboolaHomepagePanels[postUrl]
        if (existing == null) {
            Timber.i( "[Taboola HP] Creating widget for $postUrl")
            return TaboolaComposeAdWidget(
                articleUrl = "https://www.broadcaster.example",
                pageType = "home",
                placementName = TaboolaPlacement.TABOOLA_HP_WIDGET.placement,
                placementType = 2,
                mode = TaboolaMode.TABOOLA_ALT_THUMBNAILS_2X1.mode
            ).also { taboolaHomepagePanels[postUrl] = it }
        } else {
            Timber.d( "[Taboola HP] Reusing widget for $postUrl")
            return existing
        }
    }

    @Composable
    private fun Ad(
        modifier: Modifier,
        bannerSize: AdSize,
        unitId: String,
        contentUrl: String? = null,
        fallbackSize: AdSize? = null,
    ) {
        val context = LocalContext.current
        val lifecycle = LocalLifecycleOwner.current.lifecycle

        // A change of size or unit id builds a new view; a change of contentUrl keeps this view
        // and only reloads it through the effect below.
        val view = remember(bannerSize, unitId) {
            AdManagerAdView(context).apply {
                setAdSize(bannerSize)
                adUnitId = unitId
            }
        }

        // Forwards the host lifecycle's resume and pause to the ad view, and removes the observer
        // when the lifecycle or the view changes, so an old view is no longer driven.
        DisposableEffect(lifecycle, view) {
            val lifecycleObserver = LifecycleEventObserver { _, event ->
                when (event) {
                    Lifecycle.Event.ON_RESUME -> {
                        Timber.d("[AdView] resuming ad view $view")
                        view.resume()
                    }
                    Lifecycle.Event.ON_PAUSE -> {
                        Timber.d("[AdView] pausing ad view $view")
                        view.pause()
                    }
                    else -> {}
                }
            }
            lifecycle.addObserver(lifecycleObserver)
            onDispose { lifecycle.removeObserver(lifecycleObserver) }
        }

        // Keyed on unitId so a new unit starts in the loading state; it drives the shimmer only.
        val isLoading = remember(unitId) { mutableStateOf(true) }

        // Re-runs when the view or contentUrl changes; each run starts with fresh isDisposed and
        // hasTriedFallback flags and its own listener.
        DisposableEffect(view, contentUrl) {
            var isDisposed = false
            var hasTriedFallback = false
            isLoading.value = true

            // Restores the primary size in case a fallback retry changed it. Example: LARGE_BANNER
            // failed, so the view was set to BANNER; a new contentUrl then finds BANNER here and
            // resets it to LARGE_BANNER before loading.
            if (view.adSize != bannerSize) {
                view.setAdSizes(bannerSize)
            }

            // Attaches Prebid demand to the request before handing it to the ad view
            fun load() {
                // The builder is handed to PrebidGamBridge and built only in its callback, so any
                // demand it attaches is part of the request.
                val request = AdManagerAdRequest.Builder()
                PrebidGamBridge.fetchDemandForSlot(request, unitId, bannerSize, contentUrl) {
                    // A callback that arrives after this effect was disposed, for example after
                    // contentUrl changed, does not load into the view.
                    if (!isDisposed) view.loadAd(request.build())
                }
            }

            // Setting the listener replaces the one from an earlier run, so events reach only the
            // current run's flags.
            view.adListener = object : AdListener() {
                override fun onAdLoaded() {
                    isLoading.value = false
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    // At most one retry per run. Example: LARGE_BANNER fails, so BANNER is
                    // requested; if BANNER also fails, hasTriedFallback is already true and
                    // loading ends. With no fallback size, the first failure ends loading.
                    if (fallbackSize != null && !hasTriedFallback && !isDisposed) {
                        // Retry once with the fallback size
                        hasTriedFallback = true
                        view.setAdSizes(fallbackSize)
                        val request = AdManagerAdRequest.Builder()
                        PrebidGamBridge.fetchDemandForSlot(request, unitId, fallbackSize, contentUrl) {
                            if (!isDisposed) view.loadAd(request.build())
                        }
                    } else {
                        isLoading.value = false
                    }
                }
            }

            // Loading waits for layout; if the view is already laid out with no layout pending,
            // doOnLayout runs the action at once.
            view.doOnLayout {
                if (!isDisposed) load()
            }

            // Only raises the flag; requests already in flight still finish, but their callbacks
            // skip loadAd.
            onDispose { isDisposed = true }
        }

        // Later children draw above earlier ones, so the shimmer comes first, then the label, and
        // the ad view on top.
        Box(contentAlignment = Alignment.Center) {
            AdShimmer(isLoading, bannerSize)
            val label = stringResource(R.string.gb_news_ads_advertisement)
            val labelColor = if (SelriVikColors.isLight) SelriVikColors.TertiaryDarkGrey
            else SelriVikColors.AdDarkLabel
            Text(
                text = label,
                style = SelriVikType.XS.copy(color = labelColor, fontWeight = FontWeight.SemiBold),
            )

            // When the view changes, the key replaces the AndroidView node, so the new view is
            // attached and onRelease destroys the old one.
            key(view) {
                AndroidView(
                    factory = { view },
                    modifier = modifier.alpha(0.99f),
                    onRelease = { it.destroy() }
                )
            }
        }
    }

    @Composable
    private fun AdShimmer(isLoading: State<Boolean>, bannerSize: AdSize) {
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .size(bannerSize.width.dp, bannerSize.height.dp)
                    .clip(RoundedCornerShape(size.cornerRadiusSmall))
                    .then(
                        if (SelriVikColors.isLight) Modifier.shimmer()
                        else Modifier.shimmer(
                            SelriVikColors.AdDarkShimmerBase,
                            SelriVikColors.AdDarkShimmerHighlight
                        )
                    )
            )
        }
    }

    /** Runs [release] when this lifecycle is destroyed. */
    private fun Lifecycle.onDestroy(release: () -> Unit) = addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) = release()
    })

    private fun Context.getChromePackageName(): String? {
        // Searches the apps that offer a Custom Tabs service for com.android.chrome, ignoring
        // case, and returns null when it is absent.
        return packageManager.queryIntentServices(
            Intent(CustomTabsService.ACTION_CUSTOM_TABS_CONNECTION),
            0
        ).firstOrNull { it.serviceInfo.packageName.equals("com.android.chrome", true) }
            ?.serviceInfo?.packageName
    }

    /**
     * Whether ad unit IDs should be rendered beneath each ad, as set in [GamDebugSettings].
     */
    @Composable
    private fun rememberShowAdUnitIds(): Boolean {
        val context = LocalContext.current
        // Reads the setting once per context, so the first frame already shows the stored value
        // before the flow emits.
        val initial = remember(context) {
            GamDebugSettings.isShowAdUnitIdsEnabled(context)
        }
        val flow = GamDebugSettings.showAdUnitIdsFlow(context)
        // Later changes to the setting arrive through the flow and recompose the callers.
        return flow.collectAsState(initial).value
    }

    /**
     * Single-line caption rendered beneath the ad showing the raw ad unit ID.
     */
    @Composable
    private fun AdUnitIdLabel(unitId: String) {
        Text(
            text = unitId,
            style = SelriVikType.S,
            color = SelriVikColors.SecondaryBlue,
        )
    }
}
