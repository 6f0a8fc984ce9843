/*
 * Holds a shared FeedSingletonFour instance, created when the class initialises.
 */
package com.zendevia.videofeed.internal;

public final class FeedSingletonFour extends FeedSingletonBase {

  public static final FeedSingletonFour INSTANCE = new FeedSingletonFour();
}
