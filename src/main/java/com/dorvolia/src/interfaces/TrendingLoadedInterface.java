package com.dorvolia.src.interfaces;

import com.dorvolia.src.model.local.TrendingContent;

import java.util.List;

/** Told what a trending list loaded. */
public interface TrendingLoadedInterface {
    void trendingLoaded(List<TrendingContent> trending);

    void trendingFailedToLoad();
}
