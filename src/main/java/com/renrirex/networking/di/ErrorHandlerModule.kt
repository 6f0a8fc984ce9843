/*
 * Makes DefaultErrorHandler what Dagger injects for ErrorHandler, as an alias with no provider
 * body.
 */
package com.renrirex.networking.di

import com.renrirex.domain.error.ErrorHandler
import com.renrirex.networking.utils.DefaultErrorHandler

import dagger.Binds
import dagger.Module

@Module
internal interface ErrorHandlerModule {
    @Binds
    fun bindErrorHandler(errorHandler: DefaultErrorHandler): ErrorHandler
}
