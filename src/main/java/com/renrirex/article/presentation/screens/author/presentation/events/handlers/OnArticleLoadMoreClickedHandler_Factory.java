/*
 * Builds OnArticleLoadMoreClickedHandler instances, which need no dependencies, through one shared
 * factory object.
 */
package com.renrirex.article.presentation.screens.author.presentation.events.handlers;

import dagger.internal.Factory;

public final class OnArticleLoadMoreClickedHandler_Factory implements Factory<OnArticleLoadMoreClickedHandler> {
    @Override
    public OnArticleLoadMoreClickedHandler get() {
        // Each call constructs a new handler; only the factory itself is shared.
        return newInstance();
    }

    public static OnArticleLoadMoreClickedHandler_Factory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OnArticleLoadMoreClickedHandler newInstance() {
        return new OnArticleLoadMoreClickedHandler();
    }

    /**
     * The holder class delays creating the factory until create first reads INSTANCE, and the
     * JVM's class initialization runs that creation once, even across threads.
     */
    private static final class InstanceHolder {
        static final OnArticleLoadMoreClickedHandler_Factory INSTANCE = new OnArticleLoadMoreClickedHandler_Factory();
    }
}
