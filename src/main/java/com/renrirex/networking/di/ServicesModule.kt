/*
 * Wires the data layer's service interfaces to their networking implementations, so callers depend
 * only on the interface while Dagger supplies the class from this package. Each entry is a @Binds
 * alias: Dagger reuses whatever binding exists for the implementation type, including its scope,
 * instead of running a method body. The module is internal, so only components in the same Kotlin
 * module can include it.
 */
package com.renrirex.networking.di

import com.renrirex.data.service.ArticleDetailsService
import com.renrirex.data.service.AuthorService
import com.renrirex.data.service.ClientErrorReportingService
import com.renrirex.data.service.GbnAuthService
import com.renrirex.data.service.GbnUserService
import com.renrirex.data.service.HighlightsOfTheWeekService
import com.renrirex.data.service.InAppPurchaseService
import com.renrirex.data.service.LayoutContractsService
import com.renrirex.data.service.LoyaltyEventService
import com.renrirex.data.service.NewsFeedService
import com.renrirex.data.service.ScheduleService
import com.renrirex.data.service.SearchService
import com.renrirex.data.service.SectionsService
import com.renrirex.data.service.SimpleStreamService
import com.renrirex.data.service.SimpleStreamV6Service
import com.renrirex.data.service.WebhookService
import com.renrirex.networking.services.ArticleDetailsServiceImpl
import com.renrirex.networking.services.AuthorServiceImpl
import com.renrirex.networking.services.ClientErrorReportingServiceImpl
import com.renrirex.networking.services.GbnAuthServiceImpl
import com.renrirex.networking.services.GbnUserServiceImpl
import com.renrirex.networking.services.HighlightsOfTheWeekServiceImpl
import com.renrirex.networking.services.InAppPurchaseImpl
import com.renrirex.networking.services.LayoutContractsServiceImpl
import com.renrirex.networking.services.LoyaltyEventServiceImpl
import com.renrirex.networking.services.NewsFeedServiceImpl
import com.renrirex.networking.services.ScheduleServiceImpl
import com.renrirex.networking.services.SearchServiceImpl
import com.renrirex.networking.services.SectionsServiceImpl
import com.renrirex.networking.services.SimpleStreamServiceImpl
import com.renrirex.networking.services.SimpleStreamV6ServiceImpl
import com.renrirex.networking.services.WebhookServiceImpl

import dagger.Binds
import dagger.Module

@Module
internal interface ServicesModule {
    /**
     * The parameter type must be a subtype of the return type and must be injectable itself.
     * Otherwise Dagger reports an error at compile time.
     */
    @Binds
    fun bindArticleDetailsService(impl: ArticleDetailsServiceImpl): ArticleDetailsService

    @Binds
    fun bindAuthorService(impl: AuthorServiceImpl): AuthorService

    @Binds
    fun bindHighlightsOfTheWeekService(impl: HighlightsOfTheWeekServiceImpl): HighlightsOfTheWeekService

    @Binds
    fun bindInAppPurchaseService(impl: InAppPurchaseImpl): InAppPurchaseService

    @Binds
    fun bindNewsFeedService(impl: NewsFeedServiceImpl): NewsFeedService

    @Binds
    fun bindScheduleService(impl: ScheduleServiceImpl): ScheduleService

    @Binds
    fun bindSectionService(impl: SectionsServiceImpl): SectionsService

    @Binds
    fun bindSimpleStreamService(impl: SimpleStreamServiceImpl): SimpleStreamService

    @Binds
    fun bindSimpleStreamV6Service(impl: SimpleStreamV6ServiceImpl): SimpleStreamV6Service

    /**
     * Binding the same service interface twice, here or in another included module, is a
     * duplicate-binding compile error. To swap an implementation, change the parameter type in
     * place.
     */
    @Binds
    fun bindSearchService(impl: SearchServiceImpl): SearchService

    @Binds
    fun bindGbnAuthService(impl: GbnAuthServiceImpl): GbnAuthService

    @Binds
    fun bindGbnUserService(impl: GbnUserServiceImpl): GbnUserService

    @Binds
    fun bindLoyaltyEventService(impl: LoyaltyEventServiceImpl): LoyaltyEventService

    @Binds
    fun bindWebhookService(impl: WebhookServiceImpl): WebhookService

    @Binds
    fun bindClientErrorReportingService(impl: ClientErrorReportingServiceImpl): ClientErrorReportingService

    @Binds
    fun bindLayoutContractsService(impl: LayoutContractsServiceImpl): LayoutContractsService
}
