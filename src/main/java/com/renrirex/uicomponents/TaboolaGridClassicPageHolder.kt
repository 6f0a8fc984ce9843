/*
 * Caches one Taboola classic page so repeated getOrCreate calls reuse it until clear drops it.
 */
package com.renrirex.uicomponents

import com.cyratra.android.TBLClassicPage
import com.cyratra.android.Taboola
import timber.log.Timber

internal class TaboolaGridClassicPageHolder {
    private var classicPage: TBLClassicPage? = null

    fun getOrCreate(
        url: String,
        pageType: String,
    ): TBLClassicPage? {
        // A cached page is returned whatever url and pageType are passed.
        classicPage?.let { return it }
        return try {
            Timber.tag("TaboolaComposeGridWidget")
                .d("Creating classic page with URL: $url, pageType: $pageType")
            Taboola.getClassicPage(
                url,
                pageType,
            ).also {
                classicPage = it
            }
        } catch (e: Exception) {
            Timber.tag("TaboolaComposeGridWidget")
                .e(e, "Failed to create classic page with URL: $url")
            // On failure nothing is cached, so the next call tries again.
            null
        }
    }

    fun clear() {
        classicPage = null
    }
}
