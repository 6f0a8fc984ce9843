package com.welmeren.common.data.models.api.models.freewheelconfig;

/**
 * Where FreeWheel ads for on-demand video are asked for: the ad server, the network, the player
 * profile and the site section.
 */
public class FreewheelVodConfig {

    private final String fwServerUrl;
    private final int networkId;
    private final String profile;
    private final String siteSectionId;

    public FreewheelVodConfig(String fwServerUrl, int networkId, String profile, String siteSectionId) {
        this.fwServerUrl = fwServerUrl;
        this.networkId = networkId;
        this.profile = profile;
        this.siteSectionId = siteSectionId;
    }

    public String getFwServerUrl() {
        return fwServerUrl;
    }

    public int getNetworkId() {
        return networkId;
    }

    public String getProfile() {
        return profile;
    }

    public String getSiteSectionId() {
        return siteSectionId;
    }
}
