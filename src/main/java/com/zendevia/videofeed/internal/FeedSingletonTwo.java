/*
 * Provides a FeedSingletonTwo instance as INSTANCE, created at class initialisation.
 */
package com.zendevia.videofeed.internal;

public final class FeedSingletonTwo extends FeedSingletonBase {

  public static final FeedSingletonTwo INSTANCE = new FeedSingletonTwo();
}
