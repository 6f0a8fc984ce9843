package com.welmeren.common.data.models;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.SettingsResponse;
import com.welmeren.common.data.models.api.models.RegionalConfig;
import com.welmeren.common.data.models.api.models.startup.ZenDeskConfig;
import com.welmeren.common.data.models.api.models.subscribe.Links;
import com.welmeren.common.utils.ResourceProvider;

/**
 * The client's configuration as start-up left it: the region the ip check placed the user in and
 * the links the settings carry.
 */
public class ClientConfigDataSource {

    private final ResourceProvider resourceProvider;
    private final SharedPrefDataSource sharedPrefDataSource;

    public ClientConfigDataSource(ResourceProvider resourceProvider, SharedPrefDataSource sharedPrefDataSource) {
        this.resourceProvider = resourceProvider;
        this.sharedPrefDataSource = sharedPrefDataSource;
    }

    /** The region code of the stored regional config; null before the region check. */
    public String getRegionCode() {
        RegionalConfig regionalConfig = sharedPrefDataSource.getRegionalConfig();
        return regionalConfig == null ? null : regionalConfig.getRegionCode();
    }

    /** The region's Zendesk desk; null without a regional config or a desk in it. */
    public ZenDeskConfig getRegionalZenDesk() {
        RegionalConfig regionalConfig = sharedPrefDataSource.getRegionalConfig();
        return regionalConfig == null ? null : regionalConfig.getZenDesk();
    }

    public String getTermsUrl() {
        Links links = links();
        return links == null ? null : links.getTermsLink();
    }

    public String getPrivacyUrl() {
        Links links = links();
        return links == null ? null : links.getPrivacyLink();
    }

    public String getCookiesUrl() {
        Links links = links();
        return links == null ? null : links.getCookieLink();
    }

    /** The links of the stored settings; null before the settings are loaded. */
    public Links getSupportLinks() {
        return links();
    }

    public String getCopyrightText() {
        return resourceProvider.getLocalisedString(uk.selrivik.app.R.string.copyright_text);
    }

    /** Whether rails whose entitlements the user has none of are left off the page. */
    public boolean filterSectionsByEntitlement() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.filter_sections_by_entitlement);
    }

    public boolean showSeasonEpisodeLabel() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.show_season_episode_label);
    }

    public boolean showEpisodeCount() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.show_episode_count);
    }

    public boolean hideLiveLabelOnLargeGrid() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.hide_live_label_on_large_grid);
    }

    public boolean hideLiveLabel() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.hide_live_label);
    }

    /** Whether a page of several rails also offers one tile a rail. */
    public boolean isSectionTilesEnabled() {
        return resourceProvider.getBoolean(uk.selrivik.app.R.bool.section_tiles_enabled);
    }

    private Links links() {
        SettingsResponse settings = sharedPrefDataSource.getSettingsResponse();
        return settings == null ? null : settings.getLinks();
    }
}
