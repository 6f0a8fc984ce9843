/*
 * Chooses and drives the ad source for a playback. When the ad SDK flag is on it starts that SDK;
 * otherwise, when the Freewheel flag is on, it loads a Freewheel ad into the given view; otherwise
 * it reports that ads are done. Progress is published on adStateSubject. A shared adsPaused flag,
 * set by pauseAds and stopAds and cleared only by enableAds, blocks new requests and continueAds,
 * while the other controls pass straight to the Freewheel view.
 */
package com.welmeren.common.presentation.newexoplayer;

import android.content.Context;
import android.view.View;

import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfig;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfigProd;

import io.reactivex.subjects.BehaviorSubject;

import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.datasources.SharedPrefDataSource;

import timber.log.Timber;

import com.welmeren.clientspecific.ads.AdSdk;
import com.welmeren.clientspecific.freewheelads.FreewheelAdView;

import resources.AppConstants;

/**
 * Manages the ad SDKs that run outside the player: the Freewheel ad view and a separate ad SDK.
 */

public class ExternalAdsManager {

    /**
     * Starts at READY and replays its latest state to each new subscriber; the code here emits
     * LOADING when a load starts and DONE when no ad will be loaded.
     */
    public BehaviorSubject<AdState> adStateSubject = BehaviorSubject.createDefault(AdState.READY);
    private boolean adsPaused;

    public enum AdState {
        READY,
        LOADING,LOADED,
        PREROLL, PREROLL_ENDED,
        MIDROLL,
        POSTROLL,
        MIDROLL_ENDED,
        POSTROLL_ENDED,
        DONE,
        AWESOME_ADS_BACK_PRESSED
    }

    private final FeatureFlagDataSource adPolicy;
    private final SharedPrefDataSource adRequestParams;
    private final FreewheelAdView adView;
    private final Context context;

    public ExternalAdsManager(Context context,
                              FeatureFlagDataSource adPolicy,
                              SharedPrefDataSource adRequestParams,
                              FreewheelAdView adView) {
        this.context = context;
        this.adPolicy = adPolicy;
        this.adRequestParams = adRequestParams;
        this.adView = adView;
    }

    /**
     * The ad SDK wins when both flags are on; with neither flag on, the view is hidden and DONE is
     * emitted.
     */
    public void requestAd(String title, int ms, TileType tileType) {
        if (adsPaused) return;
        Timber.d("getting ad for %s", title);
        if (adPolicy.isAdSdkEnabled()) {
            setupAdSdk();
            startAdSdk();
        } else if (adPolicy.isFreewheelEnabled()) {
            attachAdListener(adView);
            loadFreewheelAd(title, ms, tileType, adView);
        } else {
            adView.setVisibility(View.GONE);
            adStateSubject.onNext(AdState.DONE);
        }
    }

    private void setupAdSdk() {
        AdSdk.initialize(context, true);
        AdSdk.setListener(new ColorItemDecoration(this));
    }

    private void startAdSdk() {
        adStateSubject.onNext(AdState.LOADING);
        AdSdk.loadAd(context);
    }

    private void loadFreewheelAd(String title, int ms, TileType tileType, FreewheelAdView adView) {
        FreewheelVodConfig vodConfig = getVodConfig(tileType);
        if (vodConfig != null) {
            adStateSubject.onNext(AdState.LOADING);
            adView.setVisibility(View.VISIBLE);
            // The request name is the prefix string resource, a hyphen and the title, so a title
            // Final gives prefix-Final; ms is passed through unchanged.
            adView.loadAd(context.getResources().getString(AppConstants.AD_TITLE_PREFIX) + "-" + title, ms, vodConfig, adRequestParams);
        } else {
            adStateSubject.onNext(AdState.DONE);
        }
    }

    private FreewheelVodConfig getVodConfig(TileType tileType) {
        // Live tiles get no config, so loadFreewheelAd emits DONE without loading; every other
        // tile type builds a fresh production config from resources.
        if (tileType == TileType.LIVE) return null;
        return new FreewheelVodConfigProd(context.getResources());
    }

    public boolean isAdShowing() {
        // Freewheel is checked before the ad SDK here, the reverse of requestAd, so with both
        // flags on this reports the Freewheel view's state.
        if (adPolicy.isFreewheelEnabled()) {
            return adView.isShowingAd();
        } else if (adPolicy.isAdSdkEnabled()) {
            return false;
        } else {
            return false;
        }
    }


    public boolean isAdReady() {
        return adView.isAdReady();
    }

    public void enableAds() {
        adsPaused = false;
    }

    /**
     * resumeAds and playAds do not clear adsPaused, so after a pause continueAds does nothing and
     * requestAd returns early until enableAds runs.
     */
    public void pauseAds() {
        adsPaused = true;
        adView.pause();
    }

    public void playAds() {
        adView.play();
    }

    public void stopAds() {
        adsPaused = true;
        adView.stop();
    }

    public void skipAd() {
        adView.skip();
    }

    public void resumeAds() {
        adView.resume();
    }

    public void replayAds() {
        adView.replay();
    }

    public void releaseAds() {
        adView.reset();
        adView.release();
    }

    public void continueAds() {
        if (!adsPaused) {
            adView.proceed();
        }
    }


    private void attachAdListener(FreewheelAdView adView) {
        adView.setAdListener(new FreewheelAdView.AdListener() {
        });
    }

}
