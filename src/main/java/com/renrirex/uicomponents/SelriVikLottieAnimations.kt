/*
 * Shows a card with a message and a one-shot Lottie animation to confirm that an item was starred
 * or bookmarked. FavouritesModal maps the SaveAnimationType to a string and a raw animation
 * resource, fades the card in and out with the visible flag, and passes the resource to the
 * private SelriVikLottieAnimation. That composable loads the composition, plays it once at half
 * speed and calls onAnimationFinished when progress reaches the end.
 */
package com.renrirex.uicomponents

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.renrirex.resources.R
import com.renrirex.resources.ui.theme.SelriVikColors
import com.renrirex.resources.ui.theme.SelriVikType
import com.renrirex.resources.ui.theme.gridPadding

object SelriVikLottieAnimations {

    /**
     * Progress that animateLottieCompositionAsState reports once its single iteration has
     * finished.
     */
    private const val PROGRESS_COMPLETED = 1f
    /**
     * Half the normal playback speed, so the animation runs twice its authored length.
     */
    private const val ANIMATION_SPEED = 0.5f

    /**
     * The interface is sealed, so the when in FavouritesModal must cover every variant, and a new
     * one needs a new branch there.
     */
    sealed interface SaveAnimationType {
        data object FavouriteAnimation : SaveAnimationType
        data object SavedAnimation : SaveAnimationType
    }

    @Composable
    fun FavouritesModal(
        modifier: Modifier = Modifier,
        animationType: SaveAnimationType,
        visible: Boolean,
        itemName: String = "",
        onAnimationFinished: () -> Unit = {}
    ) {
        val (text, lottieRes) = when (animationType) {
            is SaveAnimationType.FavouriteAnimation -> {
                // Only the favourite message takes itemName as a format argument; with the empty
                // default it is formatted with an empty name.
                val message = stringResource(id = R.string.star_fav_animation_text, itemName)
                message to R.raw.star_fav_animation
            }
            is SaveAnimationType.SavedAnimation -> {
                val message = stringResource(id = R.string.bookmark_fav_animation_text)
                message to R.raw.bookmark_fav_animation
            }
        }

        // Content leaves composition once hidden, so showing the modal again reloads and restarts
        // the animation from the beginning.
        AnimatedVisibility(
            visible = visible,
        ) {
            SelriVikCard(
                backgroundColor = SelriVikColors.Background
            ) {
                Column(
                    modifier = modifier
                        .padding(gridPadding.grid_5),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = text,
                        color = SelriVikColors.SecondaryBlue,
                        textAlign = TextAlign.Center,
                        style = SelriVikType.L
                    )

                    SelriVikSpacer(size = gridPadding.grid_2_5)

                    SelriVikLottieAnimation(
                        animationRes = lottieRes,
                        onAnimationFinished = onAnimationFinished
                    )
                }
            }
        }
    }

    @Composable
    private fun SelriVikLottieAnimation(
        modifier: Modifier = Modifier,
        animationRes: Int,
        onAnimationFinished: () -> Unit
    ) {
        // The value is null until the raw resource has been parsed, and progress stays at zero
        // until then.
        val composition =
            rememberLottieComposition(LottieCompositionSpec.RawRes(animationRes))

        val progress by animateLottieCompositionAsState(
            composition = composition.value,
            speed = ANIMATION_SPEED
        )

        LottieAnimation(
            composition = composition.value,
            progress = { progress },
            modifier = modifier
        )

        // The exact float comparison holds because the state reports precisely 1f at the end.
        // LaunchedEffect with a Unit key runs the callback once each time this branch enters
        // composition.
        if (progress == PROGRESS_COMPLETED) {
            LaunchedEffect(Unit) {
                onAnimationFinished()
            }
        }
    }

}
