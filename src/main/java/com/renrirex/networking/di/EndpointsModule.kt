/*
 * Dagger module that supplies Retrofit-generated implementations of the endpoint interfaces. Each
 * provider calls retrofit.create on an injected Retrofit, which builds a proxy whose methods turn
 * annotated calls into HTTP requests. Most providers take the unqualified Retrofit from
 * RetrofitModule, whose base URL is BaseUrls.content. The schedule, SimpleStreamV6 and loyalty
 * endpoints ask for qualified instances with their own base URLs instead. None of these providers
 * is scoped, so each injection calls create again, though the Retrofit instances behind them are
 * singletons.
 */
package com.renrirex.networking.di

import com.renrirex.networking.endpoints.ArticleDetailsEndpoint
import com.renrirex.networking.endpoints.AuthEndpoint
import com.renrirex.networking.endpoints.AuthorEndpoint
import com.renrirex.networking.endpoints.ClientErrorEndpoint
import com.renrirex.networking.endpoints.InAppPurchaseEndpoint
import com.renrirex.networking.endpoints.LayoutContractsEndpoint
import com.renrirex.networking.endpoints.LoyaltyEventEndpoint
import com.renrirex.networking.endpoints.MimirMrssEndpoint
import com.renrirex.networking.endpoints.NewsFeedEndpoint
import com.renrirex.networking.endpoints.ScheduleEndpoint
import com.renrirex.networking.endpoints.SearchEndpoint
import com.renrirex.networking.endpoints.SectionsDataEndpoint
import com.renrirex.networking.endpoints.SectionsEndpoint
import com.renrirex.networking.endpoints.SimpleStreamEndpoint
import com.renrirex.networking.endpoints.SimpleStreamV6Endpoint
import com.renrirex.networking.endpoints.WebhookEndpoint

import dagger.Module
import dagger.Provides

import retrofit2.Retrofit

/**
 * Declared as an object, so the component needs no module instance passed in to call these
 * providers.
 */
@Module
object EndpointsModule {

    @Provides
    fun provideArticleDetailsEndpoint(
        retrofit: Retrofit
    ): ArticleDetailsEndpoint = retrofit.create(ArticleDetailsEndpoint::class.java)

    @Provides
    fun provideSectionDataEndpoint(retrofit: Retrofit): SectionsDataEndpoint {
        return retrofit.create(SectionsDataEndpoint::class.java)
    }

    @Provides
    fun provideSectionEndpoint(retrofit: Retrofit): SectionsEndpoint {
        return retrofit.create(SectionsEndpoint::class.java)
    }

    @Provides
    fun provideNewsFeedDetailsEndpoint(
        retrofit: Retrofit
    ): NewsFeedEndpoint = retrofit.create(NewsFeedEndpoint::class.java)

    /**
     * Takes the RetrofitAmazon instance, so schedule requests resolve their relative paths against
     * BaseUrls.media rather than the content URL.
     */
    @Provides
    fun provideScheduleEndpoint(
        @RetrofitModule.RetrofitAmazon retrofit: Retrofit
    ): ScheduleEndpoint = retrofit.create(ScheduleEndpoint::class.java)

    @Provides
    fun provideInAppPurchaseEndpoint(
        retrofit: Retrofit
    ): InAppPurchaseEndpoint = retrofit.create(InAppPurchaseEndpoint::class.java)

    @Provides
    fun provideLayoutContractsEndpoint(retrofit: Retrofit): LayoutContractsEndpoint {
        return retrofit.create(LayoutContractsEndpoint::class.java)
    }

    @Provides
    fun provideAuthorEndpoint(retrofit: Retrofit): AuthorEndpoint {
        return retrofit.create(AuthorEndpoint::class.java)
    }

    @Provides
    fun provideSimpleStreamEndpoint(
        retrofit: Retrofit
    ): SimpleStreamEndpoint = retrofit.create(SimpleStreamEndpoint::class.java)

    /**
     * Supplies SimpleStreamV6Endpoint from the RetrofitSimpleStreamV6 instance, whose base URL is
     * BaseUrls.simpleStreamV6. Dagger ignores the method name and matches only the return type and
     * qualifier.
     */
    @Provides
    fun provideVideoDetailsEndpoint(
        @RetrofitModule.RetrofitSimpleStreamV6 retrofit: Retrofit
    ): SimpleStreamV6Endpoint = retrofit.create(SimpleStreamV6Endpoint::class.java)

    @Provides
    fun provideSearchEndpoint(
        retrofit: Retrofit
    ): SearchEndpoint = retrofit.create(SearchEndpoint::class.java)

    @Provides
    fun provideAuthEndpoint(
        retrofit: Retrofit
    ): AuthEndpoint = retrofit.create(AuthEndpoint::class.java)

    /**
     * Qualified with RetrofitLoyalty, so loyalty events go to BaseUrls.loyalty. Removing the
     * qualifier would quietly move them to the unqualified content base URL.
     */
    @Provides
    fun provideLoyaltyEventEndpoint(@RetrofitModule.RetrofitLoyalty retrofit: Retrofit): LoyaltyEventEndpoint {
        return retrofit.create(LoyaltyEventEndpoint::class.java)
    }

    @Provides
    fun provideWebhookEndpoint(retrofit: Retrofit): WebhookEndpoint {
        return retrofit.create(WebhookEndpoint::class.java)
    }

    @Provides
    fun provideClientErrorEndpoint(retrofit: Retrofit): ClientErrorEndpoint {
        return retrofit.create(ClientErrorEndpoint::class.java)
    }

    @Provides
    fun provideMimirMrssEndpoint(retrofit: Retrofit): MimirMrssEndpoint {
        return retrofit.create(MimirMrssEndpoint::class.java)
    }
}
