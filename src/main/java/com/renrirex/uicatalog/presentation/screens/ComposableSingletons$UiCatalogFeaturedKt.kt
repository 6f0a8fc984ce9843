/*
 * Holds shared composable lambdas that build the featured row of the UI catalog. One lambda lays
 * out the SelriVikTemplate samples, a second wraps that content in a UiCatalogRow under the
 * featured_header title, and a third calls UiCatalogFeatured. Each lambda is created once by
 * composableLambdaInstance under a fixed integer key, so every composition reuses the same
 * instance.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.uicatalog.R

internal object `ComposableSingletons$UiCatalogFeaturedKt` {
    /**
     * The samples come in pairs: Live, BreakingNews, then Section with the live dot shown. A
     * single default Section follows, for seven entries in all.
     */
    internal val `lambda$1868538114`: @Composable () -> Unit = composableLambdaInstance(1868538114, false, @Composable {
        SelriVikTemplate(TagType.ContentType.Live())
        SelriVikTemplate(TagType.ContentType.Live())
        SelriVikTemplate(TagType.ContentType.BreakingNews())
        SelriVikTemplate(TagType.ContentType.BreakingNews())
        SelriVikTemplate(TagType.ContentType.Section(showLiveDot = true))
        SelriVikTemplate(TagType.ContentType.Section(showLiveDot = true))
        SelriVikTemplate(TagType.ContentType.Section())
    }) as @Composable () -> Unit

    internal val `lambda$-1109738434`: @Composable () -> Unit = composableLambdaInstance(-1109738434, false, @Composable {
        UiCatalogRow(
            title = stringResource(R.string.featured_header),
            content = `ComposableSingletons$UiCatalogFeaturedKt`.`lambda$1868538114`
        )
    }) as @Composable () -> Unit

    internal val `lambda$-1712285181`: @Composable () -> Unit = composableLambdaInstance(-1712285181, false, @Composable {
        UiCatalogFeatured()
    }) as @Composable () -> Unit
}
