/*
 * Holds each SelriVikTag variant shown by the tags catalog as a ready-made composable lambda. It
 * also holds a tagRows lambda that pairs each variant with a localized label through BaseTagRow,
 * and a preview lambda that calls UiCatalogTags. Every lambda is created once, as a val of a
 * singleton object built with composableLambdaInstance, so callers reuse the same instance on
 * every composition instead of allocating a new lambda.
 */
package com.renrirex.uicatalog.presentation.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.renrirex.uicatalog.R
import com.renrirex.uicomponents.SelriVikTag

// Shared composable lambdas used by the tags catalog screen and its preview.
object ComposableSingletons {
    object UiCatalogTagsKt {
        /**
         * composableLambdaInstance takes a fixed integer key that identifies this lambda's group
         * to the Compose runtime, and false as its tracked flag; the cast restores the plain
         * composable function type that the val declares.
         */
        val bigNewsTag: @Composable () -> Unit = composableLambdaInstance(
            806331591,
            false
        ) @Composable { SelriVikTag.Big.News() } as @Composable () -> Unit
        val smallNewsTag: @Composable () -> Unit = composableLambdaInstance(
            -1001756482,
            false
        ) @Composable { SelriVikTag.Small.News() } as @Composable () -> Unit
        val bigLiveTag: @Composable () -> Unit = composableLambdaInstance(
            -36193665,
            false
        ) @Composable { SelriVikTag.Big.Live() } as @Composable () -> Unit
        val smallLiveTag: @Composable () -> Unit = composableLambdaInstance(
            929369152,
            false
        ) @Composable { SelriVikTag.Small.Live() } as @Composable () -> Unit
        val bigGbnMemberTag: @Composable () -> Unit = composableLambdaInstance(
            1894931969,
            false
        ) @Composable { SelriVikTag.Big.GbnMember() } as @Composable () -> Unit
        val smallGbnMemberTag: @Composable () -> Unit = composableLambdaInstance(
            -1434472510,
            false
        ) @Composable { SelriVikTag.Small.GbnMember() } as @Composable () -> Unit
        /**
         * Exclusive is the only variant here that takes arguments: the Modifier companion, which
         * is the empty modifier, and a Boolean. The catalog builds one lambda for each Boolean
         * value, in both Big and Small sizes.
         */
        val bigExclusiveFalseTag: @Composable () -> Unit = composableLambdaInstance(
            -468909693,
            false
        ) @Composable { SelriVikTag.Big.Exclusive(Modifier, false) } as @Composable () -> Unit
        val bigExclusiveTrueTag: @Composable () -> Unit = composableLambdaInstance(
            496653124,
            false
        ) @Composable { SelriVikTag.Big.Exclusive(Modifier, true) } as @Composable () -> Unit
        val smallExclusiveFalseTag: @Composable () -> Unit = composableLambdaInstance(
            1462215941,
            false
        ) @Composable { SelriVikTag.Small.Exclusive(Modifier, false) } as @Composable () -> Unit
        val smallExclusiveTrueTag: @Composable () -> Unit = composableLambdaInstance(
            -1867188538,
            false
        ) @Composable { SelriVikTag.Small.Exclusive(Modifier, true) } as @Composable () -> Unit
        /**
         * Makes ten BaseTagRow calls in this fixed order. Each gets a label resolved by
         * stringResource from the current configuration at composition time, plus one of the
         * variant lambdas above as its content. Within each kind, Big comes before Small.
         */
        val tagRows: @Composable () -> Unit = composableLambdaInstance(
            1024919016,
            false
        ) @Composable {
            BaseTagRow(stringResource(R.string.tag_big_news), bigNewsTag)
            BaseTagRow(stringResource(R.string.tag_small_news), smallNewsTag)
            BaseTagRow(stringResource(R.string.tag_big_live), bigLiveTag)
            BaseTagRow(stringResource(R.string.tag_small_live), smallLiveTag)
            BaseTagRow(stringResource(R.string.tag_big_gbn_member), bigGbnMemberTag)
            BaseTagRow(stringResource(R.string.tag_small_gbn_member), smallGbnMemberTag)
            BaseTagRow(stringResource(R.string.tag_big_exclusive), bigExclusiveFalseTag)
            // This row reuses the label of the row above. Only the Boolean inside the content
            // lambda tells the two Big Exclusive rows apart, and the two Small Exclusive rows
            // below follow the same pattern.
            BaseTagRow(stringResource(R.string.tag_big_exclusive), bigExclusiveTrueTag)
            BaseTagRow(stringResource(R.string.tag_small_exclusive), smallExclusiveFalseTag)
            BaseTagRow(stringResource(R.string.tag_small_exclusive), smallExclusiveTrueTag)
        } as @Composable () -> Unit
        /**
         * Calls UiCatalogTags with no arguments, so a preview can render it through this shared
         * instance.
         */
        val uiCatalogTagsPreview: @Composable () -> Unit = composableLambdaInstance(
            1984096877,
            false
        ) @Composable { UiCatalogTags() } as @Composable () -> Unit
    }
}
