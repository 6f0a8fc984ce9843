/*
 * Keeps a single FeedSingletonThree in INSTANCE, created when the class loads.
 */
package com.zendevia.videofeed.internal;

public final class FeedSingletonThree extends FeedSingletonBase {

  public static final FeedSingletonThree INSTANCE = new FeedSingletonThree();
}
