/*
 * Builds the app-wide objects for dependency injection from one SSApplication: values read from
 * the application, a Room database and its DAO, data sources, analytics, and the player and
 * download managers. No method writes to a field, so none keeps what it returns, and how long each
 * object lives is left to the caller. The methods form a chain: the database yields the
 * downloaded-video DAO, which SsDownloadsManager takes along with analytics, shared preferences,
 * account and resource objects. That manager then feeds both ExoPlayerManager and the download
 * tracker. The one call order enforced here is in provideDownloadTracker.
 */
package com.welmeren.common.di.module;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import androidx.room.Room;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.welmeren.clientspecific.LanreZoCmpLib;
import com.welmeren.common.SSApplication;
import com.welmeren.common.analytics.AnalyticsManager;
import com.welmeren.common.data.datasources.APIDataSource;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.ClientBuildDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.ClientConfigDataSource;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.data.room.AppDatabase;
import com.welmeren.common.data.room.dao.DownloadedVideoDao;
import com.welmeren.common.di.providers.GaidProvider;
import com.welmeren.common.presentation.configuration.LoginConfiguration;
import com.welmeren.common.presentation.configuration.LoginType;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.utils.Installation;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;

public class AppModule {

    /**
     * The application that provideDeviceType, provideStartupUrl, provideApplication,
     * provideContext and provideGaidProvider dereference; it is set by the constructor and must be
     * non-null before any of them runs.
     */
    public SSApplication application;

    public AppModule(SSApplication app) {
        application = app;
    }

    public String provideDeviceType() {
        return application.getDeviceType();
    }

    public String provideStartupUrl() {
        return application.getStartupUrl();
    }

    public String provideVersionName(Context context) {
        return application.getVersionName(context);
    }

    public AppDatabase provideAppDatabase(Context context) {
        // Opens the Room database file named stream-database with one upgrade step, from schema
        // version 1 to 2. No destructive fallback is set, so Room fails on open when the file
        // needs an upgrade step not registered here.
        return Room
                .databaseBuilder(context,
                        AppDatabase.class,
                        "stream-database")
                .addMigrations(new Migration(1, 2) {
                    @Override
                    public void migrate(SupportSQLiteDatabase database) {
                        // Existing rows get NULL in the new youboraAnalytics column because it is
                        // added with no default.
                        database.execSQL("ALTER TABLE downloaded_videos ADD youboraAnalytics TEXT;");
                    }
                })
                .build();
    }

    public Application provideApplication() {
        return application;
    }

    public ClientBuildDataSource provideClientBuildDataSource(Context context) {
        return new ClientBuildDataSource(context);
    }

    public ClientConfigDataSource provideClientConfigDataSource(
            ResourceProvider resourceProvider,
            SharedPrefDataSource sharedPrefDataSource) {
        return new ClientConfigDataSource(resourceProvider, sharedPrefDataSource);
    }

    public Context provideContext() {
        // Returns the application context rather than an activity, so objects built from it are
        // not bound to an activity's lifecycle.
        return application.getApplicationContext();
    }

    public LanreZoCmpLib provideLanreZoCmpLib() {
        return new LanreZoCmpLib();
    }

    public String provideDeviceId(Context context) {
        return Installation.getId(context);
    }

    public DownloadedVideoDao provideDownloadedVideoDao(AppDatabase appDatabase) {
        // The DAO comes from the AppDatabase passed in, so it reads and writes that database's
        // file.
        return appDatabase.getDownloadDao();
    }

    public ExoPlayerManager provideExoPlayerManager(Context context,
                                              StreamRepository streamRepository,
                                              APIDataSource apiDataSource,
                                              YouboraRepository youboraRepository,
                                              SsDownloadsManager ssDownloadsManager,
                                              AnalyticsManager analyticsManager,
                                              SharedPrefDataSource sharedPrefDataSource,
                                              ResourceProvider resourceProvider,
                                              String deviceType) {
        return new ExoPlayerManager(context, streamRepository, apiDataSource, youboraRepository,
                ssDownloadsManager, analyticsManager, sharedPrefDataSource, resourceProvider,
                deviceType);
    }

    public ExternalPlayerManager provideExternalPlayerManager(Application application) {
        // Uses the parameter, which hides the application field, so the caller's Application
        // instance is the one passed on.
        return new ExternalPlayerManager(application);
    }

    public FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        // getInstance returns the library's shared instance, so repeated calls give the same
        // object.
        return FirebaseAnalytics.getInstance(context);
    }

    public GaidProvider provideGaidProvider() {
        // Takes the context and content resolver from the module's own application instead of the
        // injected Context binding.
        return new GaidProvider(
                application.getApplicationContext(),
                application.getContentResolver()
        );
    }

    public LoginConfiguration provideLoginConfiguration() {
        return LoginConfiguration.LOGIN;
    }

    public LoginType provideLoginType() {
        // Read from the same LOGIN constant that provideLoginConfiguration returns, so the two
        // bindings always agree.
        return LoginConfiguration.LOGIN.getLoginType();
    }

    public ResourceProvider provideResourceProvider(
            Context context,
            SharedPrefDataSource sharedPrefDataSource) {
        return new ResourceProvider(context, sharedPrefDataSource);
    }

    public SsDownloadsManager provideSsDownloadsManager(
            Context context,
            AnalyticsManager analyticsManager,
            SharedPrefDataSource sharedPrefDataSource,
            AccountDataSource accountDataSource,
            ResourceProvider resourceProvider,
            DownloadedVideoDao downloadedVideoDao) {
        return new SsDownloadsManager(context, analyticsManager, sharedPrefDataSource,
                accountDataSource, resourceProvider, downloadedVideoDao);
    }

    public SystemServiceProvider provideSystemServiceProvider(Context context) {
        return new SystemServiceProvider(context);
    }

    public AnalyticsManager provideAnalyticsManager(
            Application application,
            SharedPrefDataSource sharedPrefDataSource) {
        // The parameter hides the application field, so the caller's Application is used.
        return new AnalyticsManager(application, sharedPrefDataSource);
    }

    public Resources provideResources(Context context) {
        return context.getResources();
    }

    /** The older downloads tracker, over the download manager and cache of the downloads manager. */
    public com.welmeren.common.utils.DownloadTracker provideDownloadTracker(Context context, SsDownloadsManager ssDownloadsManager) {
        // Must run before the getters on the next line, so the data source factory and download
        // manager handed to the tracker are read after initialisation. Every
        // provideDownloadTracker call repeats it.
        ssDownloadsManager.initDownloadManager();
        return new com.welmeren.common.utils.DownloadTracker(context, ssDownloadsManager.getDataSourceFactory(),
                ssDownloadsManager.getDownloadManager());
    }
}
