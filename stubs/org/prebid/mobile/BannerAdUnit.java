// Stand-in for the Prebid Mobile SDK (ad services are not rebuilt; no Prebid Server is reached):
// a banner ad unit. With no server there are no bids: fetching demand adds no targeting to the
// request and completes with NO_BIDS.
package org.prebid.mobile;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;

public class BannerAdUnit {
    private final String configId;
    private final int width;
    private final int height;
    private String gpid;
    private String pbAdSlot;
    private BannerParameters bannerParameters;
    private String globalOrtbConfig;
    private String impOrtbConfig;

    public BannerAdUnit(String configId, int width, int height) {
        this.configId = configId;
        this.width = width;
        this.height = height;
    }

    public String getGpid() {
        return gpid;
    }

    public void setGpid(String gpid) {
        this.gpid = gpid;
    }

    public void setPbAdSlot(String pbAdSlot) {
        this.pbAdSlot = pbAdSlot;
    }

    public BannerParameters getBannerParameters() {
        return bannerParameters;
    }

    public void setBannerParameters(BannerParameters bannerParameters) {
        this.bannerParameters = bannerParameters;
    }

    public String getGlobalOrtbConfig() {
        return globalOrtbConfig;
    }

    public void setGlobalOrtbConfig(String globalOrtbConfig) {
        this.globalOrtbConfig = globalOrtbConfig;
    }

    public String getImpOrtbConfig() {
        return impOrtbConfig;
    }

    public void setImpOrtbConfig(String impOrtbConfig) {
        this.impOrtbConfig = impOrtbConfig;
    }

    public void fetchDemand(AdManagerAdRequest.Builder request, OnCompleteListener listener) {
        listener.onComplete(ResultCode.NO_BIDS);
    }

    public void destroy() {
    }
}
