/*
 * Declares what a guide entry exposes: id, start and end times, description, category, tile type
 * name, and replay and restriction flags, plus an ordering of the entry against a single point in
 * time.
 */
package com.welmeren.presentation.main.tvguide.components.data.models;

import org.joda.time.DateTime;

public abstract class EPGEvent implements Comparable<DateTime> {
    public abstract String getId();

    public abstract DateTime getEndTime();

    public abstract boolean isReplayAvailable();

    public abstract boolean isRestricted();

    public abstract String getCategory();

    public abstract DateTime getStartTime();

    public abstract String getDescription();

    public abstract String getTileTypeName();

    @Override
    public abstract int compareTo(DateTime time);
}
