/*
 * Event carrying which SaveAnimationType of the Lottie save animation has finished, routed to
 * OnClipAnimationFinishedHandler.
 */
package com.renrirex.article.presentation.screens.clip.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikLottieAnimations

data class OnClipAnimationFinished(
    val animationType: SelriVikLottieAnimations.SaveAnimationType
) : Event
