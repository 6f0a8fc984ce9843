/*
 * Holds a TV guide grid as two parallel lists: the channel at index i in channels owns the event
 * list at index i in eventsByChannel. Every accessor reads by those indexes.
 */
package com.welmeren.presentation.main.tvguide.components.data;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class EPGDataImpl implements EPGData {

    public List<EPGChannel> channels = new ArrayList<>();
    public List<List<EPGEvent>> eventsByChannel = new ArrayList<>();

    /**
     * Both lists come from the same map in its iteration order, so the pairing by index holds and
     * row order follows the map's order. The inner event lists are the map's own list objects, not
     * copies. A null map throws NullPointerException.
     */
    public EPGDataImpl(Map<EPGChannel, List<EPGEvent>> eventsMap) {
        this.channels = new ArrayList<>(eventsMap.keySet());
        this.eventsByChannel = new ArrayList<>(eventsMap.values());
    }

    /**
     * Out-of-range indexes give null instead of an exception; for example, eventIndex 3 on a
     * channel with 3 events returns null.
     */
    @Override
    public EPGEvent getEvent(int channelIndex, int eventIndex) {
        if (channelIndex >= 0 && eventIndex >= 0 &&
            channelIndex < eventsByChannel.size() && eventIndex < eventsByChannel.get(channelIndex).size()) {
            return eventsByChannel.get(channelIndex).get(eventIndex);
        } else {
            return null;
        }
    }

    @Override
    public boolean hasChannels() {
        return !channels.isEmpty();
    }

    /**
     * There is no bounds check here, unlike getEvent, so a bad index throws
     * IndexOutOfBoundsException; getEventsForChannel behaves the same way.
     */
    @Override
    public EPGChannel getChannel(int channelIndex) {
        return channels.get(channelIndex);
    }

    @Override
    public List<EPGEvent> getEventsForChannel(int channelIndex) {
        return eventsByChannel.get(channelIndex);
    }


    @Override
    public int getChannelCount() {
        return channels.size();
    }

}
