/*
 * Builds, once, a preview of the opinion carousel filled with three sample cards. It is held as a
 * composable lambda that Compose can call with a Composer and an Int.
 */
package com.renrirex.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.renrirex.domain.models.TagType
import com.renrirex.resources.R

/**
 * Holds the preview content of the opinion carousel as a singleton composable lambda.
 */
object `ComposableSingletons$SelriVikOpinionCarouselKt` {
    /**
     * The cast only narrows the lambda instance to the Composer/Int function type, so the
     * unchecked warning is silenced.
     */
    @Suppress("UNCHECKED_CAST")
    internal val `lambda$221135599`: Function2<Composer, Int, Unit> = composableLambdaInstance(221135599, false, @Composable {
        // List(3) runs its block for indexes 0, 1 and 2, so the cards get ids 0 to 2 while every
        // other field is the same.
        SelriVikOpinionCarousel(
            title = "Opinion & Analysis",
            items = List(3) { index ->
                SelriVikOpinionCarouselItem(
                    id = index,
                    authorName = "Name",
                    articleHeadline = "Lorem ipsum dolor sit amet, consectetur adipiscing elit.",
                    authorImage = ImageSource.ResId(
                        imageId = R.drawable.sample_thief
                    ),
                    isBookmarked = false,
                    isLocked = false,
                    isLive = false,
                    publishedAt = null,
                    contentType = TagType.ContentType.Analysis(),
                )
            },
            onCardClick = {},
        )
    }
    ) as Function2<Composer, Int, Unit>
}
