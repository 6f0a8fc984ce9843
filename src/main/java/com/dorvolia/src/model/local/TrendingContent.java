package com.dorvolia.src.model.local;

import android.view.ViewGroup;

import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

/** One row of a trending list: a trending article, or the host's ad. */
public class TrendingContent {
    public TrendingResponse.TrendingResultResponse trending;
    public ViewGroup ad;
    /** Tells one row from another (an ad's views are logged once). */
    public java.util.UUID uuid = java.util.UUID.randomUUID();

    public TrendingContent(TrendingResponse.TrendingResultResponse trending) {
        this.trending = trending;
    }

    public TrendingContent(ViewGroup ad) {
        this.ad = ad;
    }
}
