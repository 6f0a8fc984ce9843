/*
 * Exposes one FeedSingletonOne instance, built at class initialisation, as INSTANCE.
 */
package com.zendevia.videofeed.internal;

public final class FeedSingletonOne extends FeedSingletonBase {

  public static final FeedSingletonOne INSTANCE = new FeedSingletonOne();
}
