/*
 * Qualifier that selects the ViewModel-scoped top stories FeatureUiComponentsStateHolder;
 * injection points must carry it.
 */
package com.renrirex.topstories.presentation.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@MustBeDocumented
@Qualifier
@Retention(AnnotationRetention.RUNTIME)
internal annotation class TopStoriesUiComponentsStateHolder
