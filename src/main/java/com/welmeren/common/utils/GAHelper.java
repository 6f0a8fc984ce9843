/*
 * Copies analytics metadata into a Bundle under fixed upper-case string keys, one entry per field.
 */
package com.welmeren.common.utils;

import android.os.Bundle;

import com.welmeren.common.data.models.api.models.AnalyticsV2;

public class GAHelper {

    /**
     * Makes a fresh Bundle on each call. A null getter result is stored as a null value under its
     * key rather than skipped, and a null analytics argument throws NullPointerException at the
     * first getter.
     */
    public static Bundle toBundle(AnalyticsV2 analytics) {
        Bundle params = new Bundle();
        // Readers must look entries up by these exact literal key strings.
        params.putString("ASSET_ID", analytics.getAssetId());
        params.putString("TITLE_1_EN", analytics.getProgramName());
        params.putString("SERIES_TITLE", analytics.getSeriesName());
        params.putString("EPISODE_NUMBER", analytics.getEpisodeNumber());
        params.putString("EPISODE_TITLE", analytics.getEpisodeTitle());
        params.putString("RELEASE_YEAR", analytics.getReleaseDate());
        params.putString("PROVIDER", analytics.getDistributor());
        params.putString("RAPIDCUE", analytics.getRapidCue());
        params.putString("TMS_ID", analytics.getTmsId());
        params.putString("PROD_CAT", analytics.getProductionCategory());
        params.putString("PROD_CO", analytics.getProductionCompany());
        params.putString("PROD_COUNTRY", analytics.getProductionCountry());
        params.putString("PROD_TYPE", analytics.getProductionType());
        params.putString("RUNNING_TIME", analytics.getRunTimeDuration());
        params.putString("NPAW__CUSTOM_1", analytics.getNpawCustom1());
        params.putString("NPAW_CUSTOM_2", analytics.getNpawCustom2());
        params.putString("CONTENT_UVID", analytics.getContentUvid());
        return params;
    }
}
