/*
 * Binds WebSocketClient to WebSocketClientImpl and supplies the BaseUrls.liveBlog string under the
 * LiveBlogUrl qualifier.
 */
package com.renrirex.networking.di

import com.renrirex.networking.config.BaseUrls
import com.renrirex.domain.di.qualifier.LiveBlogUrl
import com.renrirex.domain.listener.WebSocketClient
import com.renrirex.networking.websocket.WebSocketClientImpl

import dagger.Binds
import dagger.Module
import dagger.Provides

@Module
internal interface WebSocketModule {

    @Binds
    fun bindWebSocketClient(impl: WebSocketClientImpl): WebSocketClient

    companion object {

        @LiveBlogUrl
        @Provides
        fun provideLiveBlogUrl(): String = BaseUrls.liveBlog
    }
}
