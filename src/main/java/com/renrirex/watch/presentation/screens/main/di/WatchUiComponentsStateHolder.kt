/*
 * Qualifier that selects the Watch screen's ViewModel-scoped UI components state holder binding.
 */
package com.renrirex.watch.presentation.screens.main.di

import javax.inject.Qualifier

import kotlin.annotation.MustBeDocumented

@Qualifier
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class WatchUiComponentsStateHolder
