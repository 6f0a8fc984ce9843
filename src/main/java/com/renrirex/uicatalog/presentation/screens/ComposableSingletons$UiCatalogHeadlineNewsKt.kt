/*
 * Keeps shared composable lambdas for the headline news row. One lambda renders two
 * SelriVikHeadlineNews samples, another places them in a UiCatalogRow titled from
 * headline_news_header, and a third calls UiCatalogHeadlineNews. Each is built once by
 * composableLambdaInstance under a fixed key and reused by every composition.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R
import com.renrirex.uicomponents.SelriVikHeadlineNews
import com.renrirex.uicomponents.ImageSource
import com.renrirex.uicomponents.loremIpsumLong

internal object `ComposableSingletons$UiCatalogHeadlineNewsKt` {
    internal val `lambda$1782790480`: @Composable () -> Unit = composableLambdaInstance(1782790480, false, @Composable {
        // Both samples share the image, the loremIpsumLong text and a no-op click handler, and
        // differ only in the tag: BreakingNews here and Exclusive below. The arguments are
        // positional, so any change to the parameter order of SelriVikHeadlineNews must be
        // mirrored in both calls.
        SelriVikHeadlineNews(
            0L,
            false,
            TagType.ContentType.BreakingNews(),
            ImageSource.ResId(R.drawable.sample_thief),
            loremIpsumLong,
            false,
            false,
            { }
        )
        SelriVikHeadlineNews(
            0L,
            false,
            TagType.ContentType.Exclusive(),
            ImageSource.ResId(R.drawable.sample_thief),
            loremIpsumLong,
            false,
            false,
            { }
        )
    }) as @Composable () -> Unit

    internal val `lambda$92100748`: @Composable () -> Unit = composableLambdaInstance(92100748, false, @Composable {
        // The title string is qualified with the uicatalog module's R because the imported R here
        // is com.renrirex.resources, which supplies only the drawable.
        UiCatalogRow(
            title = stringResource(com.renrirex.uicatalog.R.string.headline_news_header),
            content = `ComposableSingletons$UiCatalogHeadlineNewsKt`.`lambda$1782790480`
        )
    }) as @Composable () -> Unit

    internal val `lambda$-2119574063`: @Composable () -> Unit = composableLambdaInstance(-2119574063, false, @Composable {
        UiCatalogHeadlineNews()
    }) as @Composable () -> Unit
}
