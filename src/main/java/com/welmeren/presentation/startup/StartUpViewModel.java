package com.welmeren.presentation.startup;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.newexoplayer.downloads.SsDownloadsManager;
import com.welmeren.common.presentation.startup.BaseStartUpViewModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.Utils;

/**
 * Extends the startup flow with download cleanup and an optional start without the startup file.
 * It keeps its own references to services that the base classes also receive.
 */
public class StartUpViewModel extends BaseStartUpViewModel {
    public FeatureFlagDataSource featureFlagDataSource;

    public SsDownloadsManager downloadsManager;

    public ResourceProvider resourceProvider;

    public StartUpRepository startUpRepository;

    public SystemServiceProvider systemServiceProvider;

    /**
     * Injection must finish before startUp, because that method reads
     * systemServiceProvider and featureFlagDataSource. The cast throws ClassCastException for any
     * other component type.
     */
    @Override
    public void inject(SSActivityComponent activityComponent) {
        ((StartUpActivityComponent) activityComponent).injectStartUpViewModel(this);
        startUp();
    }

    @Override
    public int getMinimumVersionCode() {
        return startUpRepository.getMinVersion();
    }

    public String getChromecastId() {
        return accountDataSource.getChromeCastSettings().getChromecastId();
    }

    @Override
    public void onStartUpReady() {
        // Expired-download cleanup and requirement updates run only when the enable_downloads
        // resource is true.
        if(resourceProvider.getBoolean(uk.selrivik.app.R.bool.enable_downloads)) {
            downloadsManager.removeExpiredDownloads();
            downloadsManager.updateRequirements();
        }
    }

    @Override
    public void onApiSubscriptionsLoaded() {
        // Unlike onStartUpReady, this is not gated by enable_downloads.
        downloadsManager.removeUnauthorizedDownloads();
    }

    @Override
    public void startUp() {
        // The startup file is skipped only when isAvailable returns false and downloads are
        // enabled. In every other case the base fetch runs.
        if (Utils.isOffline(systemServiceProvider.getConnectivityManager()) && featureFlagDataSource.isDownloadsEnabled()) {
            startWithoutStartUpFile();
        } else {
            super.startUp();
        }
    }

    /**
     * Offline with downloads: no start-up file can be fetched, so start-up ends at once and the
     * main screen opens on the downloads.
     */
    public void startWithoutStartUpFile() {
        finishStartUp();
    }
}
