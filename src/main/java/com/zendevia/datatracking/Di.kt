/*
 * Registers the data tracking services in two dependency injection modules.
 * dataTrackingServiceModule holds the shared pieces: logging, tracking-level checks, the HTTP
 * event sender, the visitor and purchase enrichers, the purchase tracker, commerce settings, the
 * last-engagement store and the traffic-source chain. dataTrackingServiceScopedModule builds
 * per-scope pieces from scope keys such as "embedInstanceId", Presentation and an optional
 * FeedResourceInfoProvider. DefaultEventTracker ties both modules together: it takes the
 * VAST-backed tracking repository, an enricher list, a filter list, the shared EventSender and the
 * commerce repositories. The enricher list takes two enrichers straight from GlobalDiScope, so
 * they must be resolvable there before that list is built.
 */
package com.zendevia.datatracking

import com.zendevia.authentication.Authenticator
import com.zendevia.common.AsteriskNotationFilterMatcher
import com.zendevia.common.productinfo.ProductInfoProvider
import com.zendevia.core.vastparser.XmlVastParser
import com.zendevia.datatracking.commerce.LastEngagementEventRepository
import com.zendevia.datatracking.commerce.trafficsource.TrafficSourceRepository
import com.zendevia.datatracking.internal.commerce.CommerceSettingsRepository
import com.zendevia.datatracking.internal.commerce.CommerceTrackingConfigCache
import com.zendevia.datatracking.internal.commerce.engagement.EngagementEventFilter
import com.zendevia.datatracking.internal.commerce.engagement.LastEngagementEventStore
import com.zendevia.datatracking.internal.commerce.trafficsource.TrafficSourceRepositoryImpl
import com.zendevia.datatracking.internal.commerce.trafficsource.TrafficSourceStorage
import com.zendevia.datatracking.internal.commerce.trafficsource.TrafficSourceTimestamper
import com.zendevia.datatracking.internal.config.local.ConfigCache
import com.zendevia.datatracking.internal.config.remote.RemoteConfigFetcher
import com.zendevia.datatracking.internal.config.repo.VastEventTrackingRepository
import com.zendevia.datatracking.internal.enricher.Enricher
import com.zendevia.datatracking.internal.enricher.general.DeviceInfoEnricher
import com.zendevia.datatracking.internal.enricher.general.HashEnricher
import com.zendevia.datatracking.internal.enricher.general.PresentationContextEnricher
import com.zendevia.datatracking.internal.enricher.general.VisitorEnricher
import com.zendevia.datatracking.internal.enricher.purchase.PurchaseLastEngagementEnricher
import com.zendevia.datatracking.internal.filters.EventDeduplicationFilter
import com.zendevia.datatracking.internal.filters.EventFilter
import com.zendevia.datatracking.internal.filters.EventFilterDataStore
import com.zendevia.datatracking.internal.filters.PlaybackProgressThrottleFilter
import com.zendevia.datatracking.internal.log.TrackingLogger
import com.zendevia.datatracking.internal.purchase.PurchaseTrackerImpl
import com.zendevia.datatracking.internal.sender.EventSender
import com.zendevia.datatracking.internal.sender.TrackingLevelChecker
import com.zendevia.datatracking.internal.tracker.DefaultEventTracker
import com.zendevia.datatracking.internal.utility.LivestreamDataProxy
import com.zendevia.di.GlobalDiScope
import com.zendevia.di.common.ParametersHolder
import com.zendevia.di.common.createKey
import com.zendevia.di.functions.module
import com.zendevia.environmentsettings.EnvironmentSettingsRepository
import com.google.gson.Gson
import com.zendevia.network.http.HttpClient
import com.zendevia.sessionmanager.SessionManager
import com.zendevia.storage.KeyValueStorage
import com.zendevia.tracking.filter.TrackingFilter
import com.zendevia.utility.EnvironmentInfoProvider
import com.zendevia.utility.TimeHelper
import kotlin.jvm.functions.Function0

/**
 * Most entries here resolve keys this module does not register itself: HttpClient, Authenticator,
 * KeyValueStorage, TimeHelper, Gson, TrackingFilter and the qualified String ids. The scope that
 * loads this module must be able to provide them.
 */
internal val dataTrackingServiceModule = module {
    // Registered through the TrackingLoggerFactory object rather than a lambda. EventSender,
    // RemoteConfigFetcher, TrafficSourceStorage and TrafficSourceRepositoryImpl all resolve this
    // same TrackingLogger key.
    singleProvide(
        clazz = TrackingLogger::class.java,
        factory = TrackingLoggerFactory
    )
    singleProvide(
        clazz = TrackingLevelChecker::class.java,
    ) {
        // The tracking level arrives as a Function0 bound under "TRACKING_LEVEL_QUALIFIER". The
        // key uses the raw Function0 class, so the function's return type is not checked when the
        // binding is looked up.
        TrackingLevelChecker(
            trackingLevelProvider = provide(
                key = createKey(
                    qualifier = "TRACKING_LEVEL_QUALIFIER",
                    clazz = Function0::class.java
                )
            ),
            environmentSettingsRepository = provide(
                key = createKey(clazz = EnvironmentSettingsRepository::class.java)
            ),
            asteriskNotationFilterMatcher = provide(
                key = createKey(
                    clazz = AsteriskNotationFilterMatcher::class.java
                )
            )
        )
    }
    // PurchaseTrackerImpl below and DefaultEventTracker in the scoped module both resolve this one
    // EventSender key, so both send through the same registration.
    singleProvide(
        clazz = EventSender::class.java,
    ) {
        EventSender(
            httpClient = provide(
                key = createKey(clazz = HttpClient::class.java)
            ),
            logger = provide(
                key = createKey(clazz = TrackingLogger::class.java)
            ),
            authenticator = provide(
                key = createKey(clazz = Authenticator::class.java)
            ),
            trackingFilter = provide(
                key = createKey(clazz = TrackingFilter::class.java)
            ),
        )
    }

    singleProvide(
        clazz = VisitorEnricher::class.java
    ) {
        // clientId and deviceId are both plain String keys that differ only in their qualifier.
        // Swapping "CLIENT_ID_QUALIFIER" and "DEVICE_ID_QUALIFIER" here would still resolve, but
        // it would silently swap the two values.
        VisitorEnricher(
            clientId = provide(
                key = createKey(
                    qualifier = "CLIENT_ID_QUALIFIER",
                    clazz = String::class.java
                )
            ),
            deviceId = provide(
                key = createKey(
                    qualifier = "DEVICE_ID_QUALIFIER",
                    clazz = String::class.java
                )
            ),
            environmentInfoProvider = provide(
                key = createKey(clazz = EnvironmentInfoProvider::class.java)
            ),
            productInfoProvider = provide(
                key = createKey(clazz = ProductInfoProvider::class.java)
            ),
            sessionManager = provide(
                key = createKey(clazz = SessionManager::class.java)
            ),
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            ),
            authenticator = provide(
                key = createKey(clazz = Authenticator::class.java)
            )
        )
    }

    // The scoped module registers an identical PurchaseLastEngagementEnricher. The enricher list
    // there bypasses its own scope and fetches this global registration from GlobalDiScope.
    singleProvide(
        clazz = PurchaseLastEngagementEnricher::class.java
    ) {
        PurchaseLastEngagementEnricher(
            lastEngagementEventRepository = provide(
                key = createKey(clazz = LastEngagementEventRepository::class.java)
            ),
            commerceSettingsRepository = provide(
                key = createKey(clazz = CommerceSettingsRepository::class.java)
            ),
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            ),
            trafficSourceRepository = provide(
                key = createKey(clazz = TrafficSourceRepository::class.java)
            ),
        )
    }

    singleProvide(
        clazz = PurchaseTracker::class.java
    ) {
        // The interface PurchaseTracker is bound to PurchaseTrackerImpl. The VisitorEnricher is
        // passed as coreRootFieldsEnricher and the PurchaseLastEngagementEnricher as
        // purchaseTrackingEventEnricher, so purchases get the visitor fields plus the
        // last-engagement data.
        PurchaseTrackerImpl(
            eventSender = provide(
                key = createKey(clazz = EventSender::class.java)
            ),
            coreRootFieldsEnricher = provide(
                key = createKey(clazz = VisitorEnricher::class.java)
            ),
            purchaseTrackingEventEnricher = provide(
                key = createKey(clazz = PurchaseLastEngagementEnricher::class.java)
            )
        )
    }

    // This is registered with factoryProvide, unlike the singleProvide entries around it.
    // VastEventTrackingRepository receives it under the parameter name configDownloadManager.
    factoryProvide(
        clazz = RemoteConfigFetcher::class.java,
    ) {
        RemoteConfigFetcher(
            authenticator = provide(
                key = createKey(
                    clazz = Authenticator::class.java
                )
            ),
            httpClient = provide(
                key = createKey(
                    clazz = HttpClient::class.java
                )
            ),
            logger = provide(
                key = createKey(
                    clazz = TrackingLogger::class.java
                )
            )
        )
    }

    // The parser is built by the XmlVastParserFactory object; VastEventTrackingRepository in the
    // scoped module is its consumer.
    singleProvide(
        clazz = XmlVastParser::class.java,
        factory = XmlVastParserFactory
    )

    singleProvide(
        clazz = CommerceSettingsRepository::class.java
    ) {
        // The CommerceSettingsRepository interface is bound to CommerceTrackingConfigCache, which
        // reads from EnvironmentSettingsRepository. PurchaseLastEngagementEnricher,
        // TrafficSourceRepositoryImpl and DefaultEventTracker all resolve this key.
        CommerceTrackingConfigCache(
            settingsRepository = provide(
                key = createKey(clazz = EnvironmentSettingsRepository::class.java)
            )
        )
    }

    singleProvide(
        clazz = LastEngagementEventRepository::class.java
    ) {
        // The last-engagement repository is backed by KeyValueStorage. DefaultEventTracker and
        // PurchaseLastEngagementEnricher both resolve this same key.
        LastEngagementEventStore(
            keyValueStorage = provide(
                key = createKey(clazz = KeyValueStorage::class.java)
            )
        )
    }

    // Registered under its concrete class, and only TrafficSourceRepositoryImpl below requests it.
    singleProvide(
        clazz = TrafficSourceTimestamper::class.java
    ) {
        TrafficSourceTimestamper(
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            )
        )
    }

    singleProvide(
        clazz = TrafficSourceStorage::class.java
    ) {
        // The storage takes Gson alongside KeyValueStorage and the logger. Like the timestamper,
        // it is only consumed by TrafficSourceRepositoryImpl.
        TrafficSourceStorage(
            keyValueStorage = provide(
                key = createKey(clazz = KeyValueStorage::class.java)
            ),
            gson = provide(
                key = createKey(clazz = Gson::class.java)
            ),
            logger = provide(
                key = createKey(clazz = TrackingLogger::class.java)
            )
        )
    }

    singleProvide(
        clazz = EngagementEventFilter::class.java
    ) {
        // This shares the AsteriskNotationFilterMatcher key with TrackingLevelChecker and
        // TrafficSourceRepositoryImpl; DefaultEventTracker is its consumer.
        EngagementEventFilter(
            asteriskNotationFilterMatcher = provide(
                key = createKey(clazz = AsteriskNotationFilterMatcher::class.java)
            )
        )
    }

    singleProvide(
        clazz = TrafficSourceRepository::class.java
    ) {
        // Resolving this interface pulls in the commerce settings, the traffic source storage and
        // timestamper, the matcher and the logger registered above. PurchaseLastEngagementEnricher
        // receives the result.
        TrafficSourceRepositoryImpl(
            commerceSettingsRepository = provide(
                key = createKey(clazz = CommerceSettingsRepository::class.java)
            ),
            trafficSourceStorage = provide(
                key = createKey(clazz = TrafficSourceStorage::class.java)
            ),
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            ),
            asteriskNotationFilterMatcher = provide(
                key = createKey(clazz = AsteriskNotationFilterMatcher::class.java)
            ),
            trafficSourceTimestamper = provide(
                key = createKey(clazz = TrafficSourceTimestamper::class.java)
            ),
            logger = provide(
                key = createKey(clazz = TrackingLogger::class.java)
            )
        )
    }
}

/**
 * Entries here depend on keys bound per scope: the "embedInstanceId" String, Presentation, and
 * optionally FeedResourceInfoProvider and LivestreamDataProxy.
 */
internal val dataTrackingServiceScopedModule = module {
    // The factory receives this module's receiver. Every consumer in this file requests
    // FeedResourceInfoProvider with provideOrNull rather than provide.
    singleProvide(
        clazz = FeedResourceInfoProvider::class.java,
        factory = FeedResourceInfoProviderFactory(this)
    )
    factoryProvide(
        clazz = ConfigCache::class.java,
        factory = ConfigCacheFactory
    )

    factoryProvide(
        clazz = EventTrackingRepository::class.java,
    ) {
        // The parameter guestId is filled from "DEVICE_ID_QUALIFIER", the same key VisitorEnricher
        // receives as deviceId. The parameter configDownloadManager is the RemoteConfigFetcher,
        // and the feed info provider is optional.
        VastEventTrackingRepository(
            configDownloadManager = provide(
                key = createKey(
                    clazz = RemoteConfigFetcher::class.java
                )
            ),
            xmlVastParser = provide(
                key = createKey(
                    clazz = XmlVastParser::class.java
                )
            ),
            productInfoProvider = provide(
                key = createKey(
                    clazz = ProductInfoProvider::class.java
                )
            ),
            environmentInfoProvider = provide(
                key = createKey(
                    clazz = EnvironmentInfoProvider::class.java
                )
            ),
            embedInstanceId = provide(
                key = createKey(
                    qualifier = "embedInstanceId",
                    clazz = String::class.java
                )
            ),
            feedResourceInfoProvider = provideOrNull(
                key = createKey(
                    clazz = FeedResourceInfoProvider::class.java
                )
            ),
            clientId = provide(
                key = createKey(
                    qualifier = "CLIENT_ID_QUALIFIER",
                    clazz = String::class.java
                )
            ),
            presentation = provide(
                key = createKey(
                    clazz = Presentation::class.java
                )
            ),
            sessionManager = provide(
                key = createKey(
                    clazz = SessionManager::class.java
                )
            ),
            configCache = provide(
                key = createKey(
                    clazz = ConfigCache::class.java
                )
            ),
            guestId = provide(
                key = createKey(
                    qualifier = "DEVICE_ID_QUALIFIER",
                    clazz = String::class.java
                )
            )
        )
    }

    singleProvide(
        clazz = PurchaseLastEngagementEnricher::class.java
    ) {
        // This duplicates the global registration. The enricher list below does not use it,
        // because it asks GlobalDiScope for this type directly.
        PurchaseLastEngagementEnricher(
            lastEngagementEventRepository = provide(
                key = createKey(clazz = LastEngagementEventRepository::class.java)
            ),
            commerceSettingsRepository = provide(
                key = createKey(clazz = CommerceSettingsRepository::class.java)
            ),
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            ),
            trafficSourceRepository = provide(
                key = createKey(clazz = TrafficSourceRepository::class.java)
            ),
        )
    }

    // The enricher list is registered under the raw List class with no qualifier; only
    // "EVENT_FILTER_QUALIFIER" tells the filter list apart from it. Because generics are erased,
    // both lists share the List class key. It is registered with factoryProvide, while the filter
    // list uses singleProvide.
    factoryProvide(
        clazz = List::class.java
    ) {
        // Boolean::class.javaObjectType is java.lang.Boolean, not the primitive boolean class. The
        // key therefore matches only a binding made with the boxed class.
        val hashEnricher = HashEnricher(
            hashEnabled = provide(
                key = createKey(
                    qualifier = "CHECKSUM_REQUIRED_QUALIFIER",
                    clazz = Boolean::class.javaObjectType
                )
            )
        )
        // The list holds five entries in this order: presentation context, visitor, hash, purchase
        // last-engagement, device info. The visitor and purchase enrichers come from GlobalDiScope
        // with an empty ParametersHolder. If either lookup returns null, error() throws
        // IllegalStateException and the list is not built.
        mutableListOf<Enricher>(
            PresentationContextEnricher(
                feedProvider = provideOrNull(
                    key = createKey(clazz = FeedResourceInfoProvider::class.java)
                ),
                presentation = provide(
                    key = createKey(clazz = Presentation::class.java)
                ),
                embedInstanceId =  provide(
                    key = createKey(
                        qualifier = "embedInstanceId",
                        clazz = String::class.java
                    )
                ),
                livestreamDataProxy = provideOrNull(
                    key = createKey(clazz = LivestreamDataProxy::class.java)
                ),
            ),
            GlobalDiScope.provide(
                createKey(clazz = VisitorEnricher::class.java),
                ParametersHolder()
            ) ?: error("No value found for type " + VisitorEnricher::class.java),
            hashEnricher,
            GlobalDiScope.provide(
                createKey(clazz = PurchaseLastEngagementEnricher::class.java),
                ParametersHolder()
            ) ?: error("No value found for type " + PurchaseLastEngagementEnricher::class.java),
            DeviceInfoEnricher(
                clientId = provide(
                    key = createKey(
                        qualifier = "CLIENT_ID_QUALIFIER",
                        clazz = String::class.java
                    )
                ),
                feedProvider = provideOrNull(
                    key = createKey(clazz = FeedResourceInfoProvider::class.java)
                ),
                embedInstanceId = provide(
                    key = createKey(
                        qualifier = "embedInstanceId",
                        clazz = String::class.java
                    )
                ),
                environmentInfo = provide(
                    key = createKey(clazz = EnvironmentInfoProvider::class.java)
                ),
                productInfo = provide(
                    key = createKey(clazz = ProductInfoProvider::class.java)
                )
            )
        )
    }

    singleProvide(
        qualifier = "EVENT_FILTER_QUALIFIER",
        clazz = List::class.java
    ) {
        // The filters run in this order: the playback progress throttle first, then deduplication.
        // EventFilterDataStore must be resolvable from this scope.
        mutableListOf<EventFilter>(
            PlaybackProgressThrottleFilter(),
            EventDeduplicationFilter(
                eventFilterDataStore = provide(
                    key = createKey(clazz = EventFilterDataStore::class.java)
                )
            )
        )
    }

    singleProvide(
        clazz = EventTracker::class.java,
    ) {
        // DefaultEventTracker gets its enrichers and filters from two List keys that differ only
        // by qualifier. Passing one list in place of the other would not be caught while wiring,
        // since element types are erased. Only feedResourceInfoProvider may be null here.
        DefaultEventTracker(
            eventTrackingRepository = provide(
                key = createKey(clazz = EventTrackingRepository::class.java)
            ),
            enrichers = provide(
                key = createKey(clazz = List::class.java)
            ),
            eventSender = provide(
                key = createKey(clazz = EventSender::class.java)
            ),
            filters = provide(
                key = createKey(
                    qualifier = "EVENT_FILTER_QUALIFIER",
                    clazz = List::class.java
                )
            ),
            lastEngagementEventRepository = provide(
                key = createKey(clazz = LastEngagementEventRepository::class.java)
            ),
            engagementEventFilter = provide(
                key = createKey(clazz = EngagementEventFilter::class.java)
            ),
            commerceSettingsRepository = provide(
                key = createKey(clazz = CommerceSettingsRepository::class.java)
            ),
            timeHelper = provide(
                key = createKey(clazz = TimeHelper::class.java)
            ),
            feedResourceInfoProvider = provideOrNull(
                key = createKey(clazz = FeedResourceInfoProvider::class.java)
            )
        )
    }
}
