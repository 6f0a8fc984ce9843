package com.zendevia.di

import com.zendevia.di.scope.DiScope

/** The root scope: the SDK's service modules, installed by startDi. */
object GlobalDiScope : DiScope()
