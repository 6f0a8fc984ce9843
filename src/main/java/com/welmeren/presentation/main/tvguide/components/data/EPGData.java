package com.welmeren.presentation.main.tvguide.components.data;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import java.util.List;

/**
 * The guide's grid: channels in row order, each with its programmes in time order.
 */
public interface EPGData {
    EPGChannel getChannel(int channelIndex);

    List<EPGEvent> getEventsForChannel(int channelIndex);

    /**
     * Null when either index is out of range.
     */
    EPGEvent getEvent(int channelIndex, int eventIndex);

    int getChannelCount();

    boolean hasChannels();
}
