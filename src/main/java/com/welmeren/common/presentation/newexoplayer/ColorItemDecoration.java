package com.welmeren.common.presentation.newexoplayer;

import com.welmeren.clientspecific.ads.AdSdk;

/**
 * The ad SDK's listener for {@link ExternalAdsManager}: turns what the SDK reports into the
 * manager's ad states. An ad that shows holds the content; one that ends, closes or never comes
 * lets the content play.
 */
class ColorItemDecoration implements AdSdk.Listener {

    private final ExternalAdsManager adsManager;

    ColorItemDecoration(ExternalAdsManager adsManager) {
        this.adsManager = adsManager;
    }

    @Override
    public void onEvent(AdSdk.Event event) {
        switch (event) {
            case AD_LOADED:
                adsManager.adStateSubject.onNext(ExternalAdsManager.AdState.LOADED);
                break;
            case AD_SHOWN:
                adsManager.adStateSubject.onNext(ExternalAdsManager.AdState.PREROLL);
                break;
            case BACK_PRESSED:
                adsManager.adStateSubject.onNext(ExternalAdsManager.AdState.AWESOME_ADS_BACK_PRESSED);
                break;
            default:
                adsManager.adStateSubject.onNext(ExternalAdsManager.AdState.DONE);
                break;
        }
    }
}
