/*
 * Holds a Show, its Series, its tile rails and its Google ads as parsed from JSON; each is null
 * when its key is absent.
 */
package com.welmeren.common.data.models.api;

import com.google.gson.annotations.SerializedName;
import com.welmeren.common.data.models.ads.GoogleAd;
import com.welmeren.common.data.models.api.models.Section;
import com.welmeren.common.data.models.api.models.Series;
import com.welmeren.common.data.models.api.models.Show;
import com.welmeren.common.data.models.api.models.Tile;
import java.util.List;

/**
 * A show page: the show, its series and its related rails.
 */
public class ShowResponse {

    @SerializedName("show")
    private Show show;

    @SerializedName("series")
    private Series series;

    @SerializedName("sections")
    private List<Section<Tile>> sections;

    @SerializedName("ads")
    private List<GoogleAd> ads;

    /**
     * This is the only setter here, so code can replace the parsed show afterwards while the
     * series, sections and ads stay as parsed.
     */
    public void setShow(Show show) {
        this.show = show;
    }

    public Show getShow() {
        return show;
    }

    public Series getSeries() {
        return series;
    }

    public List<Section<Tile>> getSections() {
        return sections;
    }

    public List<GoogleAd> getAds() {
        return ads;
    }
}
