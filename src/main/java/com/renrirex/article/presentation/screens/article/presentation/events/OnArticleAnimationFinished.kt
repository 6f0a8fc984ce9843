/*
 * Event that carries the SaveAnimationType value nested in SelriVikLottieAnimations, which tells
 * which animation the event refers to.
 */
package com.renrirex.article.presentation.screens.article.presentation.events

import com.renrirex.core.presentation.Event
import com.renrirex.uicomponents.SelriVikLottieAnimations

data class OnArticleAnimationFinished(val animationType: SelriVikLottieAnimations.SaveAnimationType) : Event
