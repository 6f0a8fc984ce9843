/*
 * Holds one classic page per holder, building it lazily through the SDK's getClassicPage and
 * dropping it on clear.
 */
package com.renrirex.uicomponents

import com.cyratra.android.TBLClassicPage
import com.cyratra.android.Taboola
import timber.log.Timber

/**
 * Creates a classic page on first request and returns the same instance until [clear]
 * is called.
 */
internal class TaboolaAdClassicPageHolder {
    private var classicPage: TBLClassicPage? = null

    fun getOrCreate(url: String, pageType: String): TBLClassicPage? {
        // Once a page exists, url and pageType are ignored, so getting a different page needs
        // clear first.
        if (classicPage != null) return classicPage
        return try {
            Timber.tag("TaboolaComposeAdWidget").d("Creating classic page with URL: $url, pageType: $pageType")
            Taboola.getClassicPage(url, pageType).also {
                classicPage = it
            }
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeAdWidget").e(e, "Failed to create classic page with URL: $url")
            // The field stays null on failure, so the next call tries again.
            null
        }
    }

    fun clear() {
        classicPage = null
    }
}
