/*
 * Wraps an SDK page unit in a Compose widget that stays zero-height until it has both content and
 * a visible size. GetComposableWidget builds or reuses one unit through the synchronized
 * getOrCreateClassicUnit, then launches prefetch, which fetches content at most once per unit. The
 * listener passed at build time writes hasContent and hasRendered, and since both are Compose
 * state the Box re-measures when they change. clear drops the unit, the page holder's data and all
 * flags, so the next composition builds and fetches afresh.
 */
package com.renrirex.uicomponents

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.layout.layout
import androidx.compose.ui.platform.LocalContext
import com.cyratra.android.TBLClassicComposeUnit
import com.cyratra.android.listeners.TBLClassicListener
import java.net.URL
import kotlin.concurrent.Volatile
import timber.log.Timber

/**
 * Compose wrapper for Taboola Grid Widget
 */
class TaboolaComposeGridWidgetWrapper(
    val articleUrl: String,
    val pageType: String = "article",
    val placementName: String,
    val placementType: Int,
    val mode: String,
    var onClickedOrganic: (String) -> Unit = {},
) {
    // Cached unit; it stays null after a failed build, so the next call tries again.
    @Volatile
    private var classicUnit: TBLClassicComposeUnit? = null

    @Volatile
    private var classicPageHolder: TaboolaGridClassicPageHolder = TaboolaGridClassicPageHolder()

    @Volatile
    private var hasFetchAttempted = false

    // Compose state written from listener callbacks; the layout block reads it, so each change
    // re-runs the layout.
    private var hasContent by mutableStateOf(false)
    private var hasRendered by mutableStateOf(false)

    // Maps the configured placement type to the value passed to Taboola
    private val tblPlacementType: Int by lazy {
        // For example, 1 becomes 0 and 4 becomes 1, while any other value such as 7 logs a warning
        // and also yields 1; the lazy delegate means the warning is logged once per instance.
        when (placementType) {
            1 -> 0
            2 -> 2
            3 -> 3
            4 -> 1
            else -> {
                Timber.tag(TAG).w("Unknown placementType: $placementType, defaulting to PAGE_BOTTOM")
                1
            }
        }
    }

    // Computed once on first use and used as the page key passed to the holder.
    private val normalizedUrl: String by lazy { normalizeUrl(articleUrl) }

    fun isLoaded(): Boolean = hasContent && hasRendered

    /**
     * Main composable function to display the Taboola widget
     */
    @Composable
    fun GetComposableWidget() {
        val context = LocalContext.current

        // When no unit can be built, nothing is composed; classicUnit is still null, so a later
        // recomposition tries again.
        val unit =
            getOrCreateClassicUnit(context) ?: return

        // Keyed on the unit, so the effect restarts only when a different unit instance is
        // returned, for example after clear.
        LaunchedEffect(unit) {
            prefetch(context)
        }

        Box(
            modifier =
                Modifier
                    .clipToBounds()
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // The child is still measured and placed so it can load and report its
                        // size, but the Box reports zero height until isLoaded; clipToBounds hides
                        // the overflow.
                        layout(placeable.width, if (isLoaded()) placeable.height else 0) {
                            placeable.place(0, 0)
                        }
                    },
            contentAlignment = Alignment.TopStart,
        ) {
            unit.GetClassicUnitView()
        }
    }

    // Synchronized, so composition and prefetch calls share a single unit instead of each building
    // one.
    @Synchronized
    private fun getOrCreateClassicUnit(context: android.content.Context): TBLClassicComposeUnit? {
        classicUnit?.let { return it }

        // If the holder returns null for this URL and page type, no unit is built and null is
        // returned.
        val classicPage =
            classicPageHolder.getOrCreate(normalizedUrl, pageType)
                ?: return null

        var taboolaUnit: TBLClassicComposeUnit? = null
        Timber.d(
            "Taboola | buildComposeUnit: url=%s, pageType=%s, placement=%s, mode=%s, type=%d",
            normalizedUrl,
            pageType,
            placementName,
            mode,
            tblPlacementType,
        )
        // A build exception is logged and null is returned, so later calls try again.
        try {
            taboolaUnit =
                classicPage.buildComposeUnit(
                    context,
                    placementName,
                    mode,
                    tblPlacementType,
                    object : TBLClassicListener() {
                        override fun onAdReceiveSuccess() {
                            super.onAdReceiveSuccess()
                            hasContent = true
                            Timber.tag(TAG).d("Taboola | onAdReceiveSuccess (HP Widget)")
                        }

                        override fun onAdReceiveFail(error: String?) {
                            super.onAdReceiveFail(error)
                            hasContent = false
                            Timber.tag(TAG).e("Taboola | onAdReceiveFail (HP Widget): $error")
                        }

                        override fun onResize(height: Int) {
                            super.onResize(height)
                            Timber.tag(TAG).d("Taboola | onResize: $height")
                            // A reported height of 0 marks the widget as not rendered again, which
                            // collapses it.
                            hasRendered = height > 0
                        }

                        override fun onUnitResize(height: Int) {
                            super.onUnitResize(height)
                            Timber.tag(TAG).d("Taboola | onUnitResize: $height")
                            hasRendered = height > 0
                        }

                        override fun onItemClick(
                            placementName: String?,
                            itemId: String?,
                            clickUrl: String?,
                            isOrganic: Boolean,
                            customData: String?,
                        ): Boolean {
                            // Only organic clicks that carry a URL reach the callback; the super
                            // result is returned for every click.
                            if (isOrganic && clickUrl != null) {
                                onClickedOrganic(clickUrl)
                            }
                            return super.onItemClick(
                                placementName,
                                itemId,
                                clickUrl,
                                isOrganic,
                                customData,
                            )
                        }
                    },
                )
            classicUnit = taboolaUnit
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to build compose unit")
        }

        return taboolaUnit
    }

    /**
     * Prefetch content
     */
    @Synchronized
    fun prefetch(context: android.content.Context) {
        // The flag is set only after a unit exists, so a null unit leaves it false and allows a
        // retry. A fetch that throws is not retried until clear resets the flag.
        if (hasFetchAttempted) return
        val unit =
            getOrCreateClassicUnit(context) ?: return
        hasFetchAttempted = true
        try {
            unit.fetchContent()
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Failed to fetch content")
        }
    }

    /**
     * Clear cached data and reset state
     */
    @Synchronized
    fun clear() {
        // The order matters little because the method is synchronized against prefetch and
        // getOrCreateClassicUnit.
        classicUnit = null
        classicPageHolder.clear()
        hasFetchAttempted = false
        hasContent = false
        hasRendered = false
    }

    // An absolute http or https URL is only checked by the URL constructor and returned unchanged.
    // "news/a" and "/news/a" both get the same fixed https host prefix, giving one path. If the
    // constructor throws, the error is logged and the input is returned as it is.
    private fun normalizeUrl(url: String): String =
        try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                URL(url)
                url
            } else {
                val normalized =
                    if (url.startsWith("/")) {
                        "https://www.publisher.example$url"
                    } else {
                        "https://www.publisher.example/$url"
                    }
                Timber.tag(TAG).d("Normalized URL: $url -> $normalized")
                normalized
            }
        } catch (e: Exception) {
            Timber.tag(TAG).e(e, "Invalid URL format: $url")
            url
        }

    companion object {
        private const val TAG = "TaboolaComposeGridWidget"
    }
}
