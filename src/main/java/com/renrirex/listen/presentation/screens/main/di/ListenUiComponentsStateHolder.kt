/*
 * Qualifier that marks the Listen feature's FeatureUiComponentsStateHolder binding, so it differs
 * from other features' bindings.
 */
package com.renrirex.listen.presentation.screens.main.di

import javax.inject.Qualifier
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Qualifier
@Retention
@MustBeDocumented
internal annotation class ListenUiComponentsStateHolder
