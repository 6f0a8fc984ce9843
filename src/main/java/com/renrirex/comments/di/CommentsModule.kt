/*
 * Dagger module binding CommentsProviderImpl as the implementation injected wherever
 * CommentsProvider is requested.
 */
package com.renrirex.comments.di

import com.renrirex.comments.utils.CommentsProviderImpl
import com.renrirex.domain.utils.CommentsProvider

import dagger.Binds
import dagger.Module

@Module
interface CommentsModule {
    @Binds
    fun bindCommentsProvider(
        impl: CommentsProviderImpl
    ): CommentsProvider
}
