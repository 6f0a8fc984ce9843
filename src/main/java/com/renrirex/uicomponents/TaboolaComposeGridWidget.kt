/*
 * Renders a Taboola classic widget in Compose for one article page. Inputs are checked, the
 * article URL is made absolute, and that URL with the page type yields a classic page, which then
 * builds a compose unit for the given placement. Each step is wrapped in remember keyed on its own
 * inputs, so later steps are rebuilt only when those inputs change. Any failure yields null, which
 * leaves the widget empty. Content is fetched once per new unit, and clicks on organic items are
 * passed to the caller's callback.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import com.cyratra.android.Taboola
import com.cyratra.android.listeners.TBLClassicListener
import java.net.URL
import timber.log.Timber

@Composable
fun TaboolaComposeGridWidget(
    articleUrl: String,
    pageType: String = "article",
    placementName: String,
    placementType: Int,
    mode: String = "thumbnails-feed",
    onClickedOrganic : (String) -> Unit = {}
) {
    val context = LocalContext.current

    // A blank article URL or placement name logs an error and renders nothing, so no page or unit
    // is created.
    if (articleUrl.isBlank()) {
        Timber.tag("TaboolaComposeWidget").e("articleUrl cannot be blank")
        return
    }
    
    if (placementName.isBlank()) {
        Timber.tag("TaboolaComposeWidget").e("placementName cannot be blank")
        return
    }

    // Validate URL format - ensure it is a valid, fully qualified HTTP/HTTPS URL
    val normalizedUrl = remember(articleUrl) {
        try {
            when {
                // If it's already a full URL starting with http:// or https://, validate it
                articleUrl.startsWith("http://") || articleUrl.startsWith("https://") -> {
                    URL(articleUrl)
                    articleUrl
                }
                // If it starts with /, prepend the base domain
                articleUrl.startsWith("/") -> {
                    val fullUrl = "https://www.newsportal.example$articleUrl"
                    Timber.tag("TaboolaComposeWidget").d("Normalized URL: $articleUrl -> $fullUrl")
                    fullUrl
                }
                // For any other format, prepend the base domain and a slash
                else -> {
                    val fullUrl = "https://www.newsportal.example/$articleUrl"
                    Timber.tag("TaboolaComposeWidget").d("Normalized URL: $articleUrl -> $fullUrl")
                    fullUrl
                }
            }
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeWidget").e(e, "Invalid URL format: $articleUrl")
            // Return the original URL as fallback
            articleUrl
        }
    }

    // Create classic page with the normalized URL and provided pageType
    val classicPage = remember(normalizedUrl, pageType) {
        try {
            Timber.tag("TaboolaComposeWidget").d("Creating classic page with URL: $normalizedUrl, pageType: $pageType")
            Taboola.getClassicPage(normalizedUrl, pageType)
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeWidget").e(e, "Failed to create classic page with URL: $normalizedUrl")
            null
        }
    }

    // Validate and convert placementType
    val validPlacementType = when(placementType) {
        1 -> 0
        2 -> 2
        3 -> 3
        4 -> 1
        else -> {
            Timber.tag("TaboolaComposeWidget").w("Unknown placementType: $placementType, defaulting to PAGE_MIDDLE")
            0
        }
    }

    // The listener below is built once per compose unit, so it reads the latest callback through
    // this state instead of keeping the first lambda.
    val currentOnClickedOrganic = rememberUpdatedState(onClickedOrganic)

    // Build compose unit safely
    val composeUnit = remember(placementName, mode, placementType, context, classicPage) {
        try {
            classicPage?.buildComposeUnit(
                context,
                placementName,
                mode,
                validPlacementType,
                object : TBLClassicListener() {
                    override fun onAdReceiveSuccess() {
                        super.onAdReceiveSuccess()
                        Timber.tag("TaboolaComposeWidget").d("Taboola | onAdReceiveSuccess")
                    }

                    override fun onAdReceiveFail(error: String?) {
                        super.onAdReceiveFail(error)
                        Timber.tag("TaboolaComposeWidget").e("Taboola | onAdReceiveFail: $error")
                    }

                    override fun onItemClick(
                        placementName: String?,
                        itemId: String?,
                        clickUrl: String?,
                        isOrganic: Boolean,
                        customData: String?
                    ): Boolean {
                        // Only organic clicks that carry a URL reach the callback. The base
                        // listener's result is returned for every click.
                        if (isOrganic && clickUrl != null) {
                            currentOnClickedOrganic.value.invoke(clickUrl)
                        }

                        return super.onItemClick(placementName, itemId, clickUrl, isOrganic, customData)
                    }
                }
            )

        } catch (e: Exception) {
            Timber.tag("TaboolaComposeWidget").e(e, "Failed to build compose unit")
            null
        }
    }

    // Fetch content safely
    LaunchedEffect(composeUnit) {
        try {
            composeUnit?.fetchContent()
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeWidget").e(e, "Failed to fetch content")
        }
    }

    if (composeUnit != null) {
        composeUnit.GetClassicUnitView()
    }

}
