package com.zendevia.videofeed

/** Told when the feed starts loading, has loaded a page, or has no more to load. */
public fun interface FeedViewStateListener {
    public fun onLoadStateChanged(state: FeedViewState)
}

public sealed class FeedViewState {
    public object Loading : FeedViewState()
    public object LoadData : FeedViewState()
    public object EmptyFeed : FeedViewState()
    public object EndOfFeed : FeedViewState()
}
