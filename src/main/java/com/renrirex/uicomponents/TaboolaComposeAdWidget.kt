/*
 * Builds one classic compose ad unit per article page and shows it in Compose. GetComposableWidget
 * gets or creates the unit under the instance lock and starts a one-time prefetch in a
 * LaunchedEffect. It can wrap the unit's view in a Box that keeps zero height until listener
 * callbacks set both hasContent and hasRendered. The listener also passes organic item clicks to
 * onClickedOrganic. clear() drops the unit and resets every flag, so the next composition builds
 * and fetches again.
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
import timber.log.Timber

class TaboolaComposeAdWidget(
    val articleUrl: String,
    val pageType: String = "article",
    val placementName: String,
    val placementType: Int,
    val mode: String,
    var onClickedOrganic: (String) -> Unit = {}
) {

    // Written only inside synchronized(this) blocks; @Volatile lets the unlocked first read in
    // getOrCreateClassicUnit see a unit that has already been stored.
    @Volatile
    private var classicUnit: TBLClassicComposeUnit? = null

    // Set once per unit by prefetch and reset only by clear, so recompositions or repeated
    // prefetch calls do not fetch again.
    @Volatile
    private var hasFetchAttempted = false

    @Volatile
    private var classicPageHolder: TaboolaAdClassicPageHolder = TaboolaAdClassicPageHolder()

    // Computed once on first use; articleUrl is a val, so the cached value stays valid for the
    // widget's life.
    private val normalizedUrl: String by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        normalizeUrl(articleUrl)
    }

    // Maps the app's placement type to the Taboola SDK placement type value
    private val tblPlacementType: Int by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // For example, placementType 4 yields 1, and any value outside 1..4, such as 0, logs a
        // warning and yields 0, so a unit is still built.
        when (placementType) {
            1 -> 0
            2 -> 2
            3 -> 3
            4 -> 1
            else -> {
                Timber.tag("TaboolaComposeAdWidget")
                    .w("Unknown placementType: $placementType, defaulting to PAGE_MIDDLE")
                0
            }
        }
    }

    // Compose state, so the layout lambda measures again when SDK callbacks change these flags;
    // both must be true before the collapsed Box takes any height.
    private var hasContent by mutableStateOf(false)
    private var hasRendered by mutableStateOf(false)

    @Composable
    fun GetComposableWidget(
        collapseUntilLoaded: Boolean = true
    ) {
        val context = LocalContext.current

        // If no page or unit can be built, nothing is composed.
        val unit = getOrCreateClassicUnit(context) ?: return

        // Keyed on the unit, so the effect runs again only after clear has led to a new unit, and
        // prefetch's flag limits it to one fetch per unit.
        LaunchedEffect(unit) {
            prefetch(context)
        }

        if (collapseUntilLoaded) {
            Box(
                modifier = Modifier
                    .clipToBounds()
                    .layout { measurable, constraints ->
                        val placeable = measurable.measure(constraints)
                        // Keep zero height until an ad has been received and rendered
                        val height = if (hasContent && hasRendered) placeable.height else 0
                        // The child is still measured and placed at full size and clipToBounds
                        // hides it, so the SDK view can load and report resizes while the box
                        // takes no space; a placeable of height 600 with hasRendered false gives a
                        // box 0 high.
                        layout(placeable.width, height) {
                            placeable.place(0, 0)
                        }
                    },
                contentAlignment = Alignment.TopStart
            ) {
                unit.GetClassicUnitView()
            }
        } else {
            unit.GetClassicUnitView()
        }
    }

    private fun getOrCreateClassicUnit(context: Context): TBLClassicComposeUnit? {
        // Double-checked locking: the fast path returns the cached unit, and the second check
        // inside the lock stops two concurrent callers from building two units.
        return classicUnit ?: synchronized(this) {
            classicUnit ?: run {
                // This return exits the whole function and leaves classicUnit null, so a later
                // call tries again.
                val page = classicPageHolder.getOrCreate(normalizedUrl, pageType) ?: return null

                Timber.d(
                    "Taboola | buildComposeUnit: url=%s, pageType=%s, placement=%s, mode=%s, type=%d",
                    normalizedUrl, pageType, placementName, mode, tblPlacementType
                )

                val unit = try {
                    page.buildComposeUnit(
                        context,
                        placementName,
                        mode,
                        tblPlacementType,
                        object : TBLClassicListener() {
                            override fun onAdReceiveSuccess() {
                                super.onAdReceiveSuccess()
                                // hasContent and hasRendered are set separately; a later receive
                                // failure resets hasContent and collapses the box again, even
                                // after a resize has reported height.
                                hasContent = true
                                Timber.tag("TaboolaComposeAdWidget")
                                    .d("Taboola | onAdReceiveSuccess (HP Widget)")
                            }

                            override fun onAdReceiveFail(errorDescription: String) {
                                super.onAdReceiveFail(errorDescription)
                                hasContent = false
                                Timber.tag("TaboolaComposeAdWidget")
                                    .e("Taboola | onAdReceiveFail (HP Widget): $errorDescription")
                            }

                            override fun onResize(height: Int) {
                                super.onResize(height)
                                Timber.tag("TaboolaComposeAdWidget")
                                    .d("Taboola | onResize: $height")
                                // A zero height clears hasRendered, so the collapsed box shrinks
                                // back to 0.
                                hasRendered = height > 0
                            }

                            override fun onUnitResize(height: Int) {
                                super.onUnitResize(height)
                                Timber.tag("TaboolaComposeAdWidget")
                                    .d("Taboola | onUnitResize: $height")
                                hasRendered = height > 0
                            }

                            override fun onItemClick(
                                placementName: String?,
                                itemId: String?,
                                clickUrl: String?,
                                isOrganic: Boolean,
                                customData: String?
                            ): Boolean {
                                // Only organic clicks that carry a URL reach the callback; the
                                // super result is always returned, so the SDK's own click handling
                                // goes on unchanged.
                                if (isOrganic && clickUrl != null) {
                                    onClickedOrganic(clickUrl)
                                }
                                return super.onItemClick(
                                    placementName,
                                    itemId,
                                    clickUrl,
                                    isOrganic,
                                    customData
                                )
                            }
                        })
                } catch (e: Exception) {
                    Timber.tag("TaboolaComposeAdWidget").e(e, "Failed to build compose unit")
                    // A build failure is logged and swallowed; classicUnit stays null, so the next
                    // composition tries again.
                    return null
                }

                classicUnit = unit
                unit
            }
        }
    }

    // Uses the same lock as getOrCreateClassicUnit and clear, so checking and setting the flag
    // cannot interleave with them.
    @Synchronized
    fun prefetch(context: Context) {
        if (hasFetchAttempted) return
        val unit = getOrCreateClassicUnit(context) ?: return
        // The flag is set before fetchContent, so a fetch that throws is not tried again until
        // clear.
        hasFetchAttempted = true
        try {
            unit.fetchContent()
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeAdWidget").e(e, "Failed to fetch content")
        }
    }

    fun clear() {
        // Holding the lock stops clear from interleaving with a unit build or a prefetch;
        // afterwards the next GetComposableWidget builds a new page and unit.
        synchronized(this) {
            classicUnit = null
            classicPageHolder.clear()
            hasFetchAttempted = false
            hasContent = false
            hasRendered = false
        }
    }

    // Absolute http(s) URLs are checked with java.net.URL and returned unchanged; relative paths
    // get a fixed https host prefix, with a slash added only when missing, so "news/a" and
    // "/news/a" normalize to the same string. A malformed absolute URL makes URL throw, and the
    // raw input is returned after logging.
    private fun normalizeUrl(url: String): String {
        return try {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                URL(url)
                url
            } else {
                val normalized = if (url.startsWith("/")) {
                    "https://www.news.example$url"
                } else {
                    "https://www.news.example/$url"
                }
                Timber.tag("TaboolaComposeAdWidget").d("Normalized URL: $url -> $normalized")
                normalized
            }
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeAdWidget").e(e, "Invalid URL format: $url")
            url
        }
    }
}
