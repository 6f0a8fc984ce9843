/*
 * Describes the application-wide dependency graph as a component interface. Two inject methods
 * fill the injectable fields of the application object and of the older DownloadTracker. Every
 * other method takes no arguments and returns one object from the graph: a repository, a data
 * source, a player or downloads manager, the analytics manager or a configuration source. Code
 * that holds the component obtains these shared objects through the getters instead of
 * constructing them, so one binding serves each caller of the same getter.
 */
package com.welmeren.common.di.component;

import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SaaSquatchRepo;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.CompetitionsRepository;
import com.welmeren.common.data.repositories.EntitlementRepository;
import com.welmeren.common.data.repositories.ExternalProductRepository;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.LiveEventsRepository;
import com.welmeren.common.data.repositories.PurchaseRepository;
import com.welmeren.common.data.repositories.RentalsRepository;
import com.welmeren.common.data.repositories.ResumePlayRepository;
import com.welmeren.common.data.repositories.SearchRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.MoovDigitalRepository;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.interactor.GetSectionsInteractor;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

/**
 * The getters take no parameters, so everything they return has to be resolvable from the
 * component's own bindings and modules.
 */
public interface AppComponent {
    /**
     * The fields this fills stay unset until it runs, so it must run before the application reads
     * any of them.
     */
    void inject(SSApplication application);

    /** Hands the older downloads tracker its repository. */
    void inject(com.welmeren.common.utils.DownloadTracker downloadTracker);

    com.welmeren.common.data.repositories.DownloadsRepository getDownloadsRepository();

    /**
     * The tracker type is both handed out here and filled by inject(DownloadTracker). The two
     * methods together decide how it gets its repository.
     */
    com.welmeren.common.utils.DownloadTracker getDownloadTracker();

    LanreZoCmpLib getCmpLib();

    ResourceProvider getResourceProvider();

    HeartBeatRepository getHeartBeatRepository();

    ExoPlayerManager getExoPlayerManager();

    SharedPrefDataSource getSharedPrefDataSource();

    ClientBuildDataSource getClientBuildDataSource();

    /**
     * APIModule does not use this getter. It reads the login type directly from
     * LoginConfiguration.LOGIN, so code that changes login behaviour may need to look at both
     * places.
     */
    LoginType getLoginType();

    SystemServiceProvider getSystemServiceProvider();

    SaaSquatchRepo getSaaSquatchRepo();

    FeatureFlagDataSource getFeatureFlagDataSource();

    YouboraRepository getYouboraRepository();

    /**
     * The newer downloads manager is offered next to the older DownloadTracker, and both can be
     * reached from the same component.
     */
    SsDownloadsManager getSsDownloadsManager();

    CompetitionsRepository getCompetitionsRepository();

    StreamRepository getStreamRepository();

    LiveEventsRepository getLiveEventsRepository();

    ShowRepository getShowRepository();

    SeriesRepository getSeriesRepository();

    MoovDigitalRepository getMoovDigitalRepository();

    AuthRepository getAuthRepository();

    SectionsRepository getSectionsRepository();

    StartUpRepository getStartUpRepository();

    ExternalPlayerManager getExternalPlayerManager();

    WatchlistDataSource getWatchlistDataSource();

    AnalyticsManager getAnalyticsManager();

    ResumePlayRepository getResumePlayRepository();

    SearchRepository getSearchRepository();

    PurchaseRepository getPurchaseRepository();

    AccountDataSource getAccountDataSource();

    EntitlementRepository getEntitlementRepository();

    RentalsRepository getRentalsRepository();

    ExternalProductRepository getExternalProductRepository();

    ClientConfigDataSource getClientConfigDataSource();

    /**
     * Returns an interactor rather than a repository, but callers obtain it the same way as the
     * other dependencies.
     */
    GetSectionsInteractor getSectionsInteractor();
}
