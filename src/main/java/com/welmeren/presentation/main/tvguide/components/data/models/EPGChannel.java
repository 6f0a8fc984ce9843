package com.welmeren.presentation.main.tvguide.components.data.models;

/**
 * One row of the guide.
 */
public abstract class EPGChannel {
    public abstract String getId();

    public abstract String getName();
}
