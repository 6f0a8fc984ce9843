package com.dorvolia.src.adapters.trending;

import com.dorvolia.src.model.network.comments.trending.TrendingResponse;

/** Told which trending conversation the reader opened. */
public interface TrendingViewHolderInterface {
    void trendingSelected(TrendingResponse.TrendingResultResponse trending);
}
