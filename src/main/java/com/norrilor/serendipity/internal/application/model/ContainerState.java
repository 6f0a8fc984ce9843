/*
 * Holds one state record: an identifier, a type, a boolean state, a meta string, and a timestamp
 * with its offset. Like ContainerSession, it is Java-serialisable with snake_case Gson keys and
 * exposes public fields alongside getters and setters.
 */
package com.norrilor.serendipity.internal.application.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.TimeFormatter;

public class ContainerState implements Serializable
{

    /**
     * Keep this unchanged so that previously serialised states still deserialise.
     */
    private static final long serialVersionUID = 8331651098187227423L;

    @SerializedName("state_id")
    private String stateId;

    @SerializedName("type")
    public String type;

    /**
     * Read through isState, the usual getter form for a boolean field.
     */
    @SerializedName("state")
    public boolean state;

    /**
     * Kept as a plain string; nothing in this class parses it.
     */
    @SerializedName("meta")
    public String meta;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("offset")
    public long offset;

    public ContainerState(String stateId,
                          String type,
                          boolean state,
                          String meta,
                          long timestamp,
                          long offset)
    {
        this.stateId = stateId;
        this.type = type;
        this.state = state;
        this.meta = meta;
        this.timestamp = timestamp;
        this.offset = offset;
    }

    /**
     * Lets an empty state be built and filled through setters; the numeric fields start at zero
     * and state starts at false.
     */
    public ContainerState() {}

    public String getMeta()
    {
        return meta;
    }

    public long getOffset()
    {
        return offset;
    }

    public String getStateId()
    {
        return stateId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public String getType()
    {
        return type;
    }

    public boolean isState()
    {
        return state;
    }

    public void setMeta(String meta)
    {
        this.meta = meta;
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    public void setState(boolean state)
    {
        this.state = state;
    }

    public void setStateId(String stateId)
    {
        this.stateId = stateId;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    public void setType(String type)
    {
        this.type = type;
    }

    @Override
    public String toString()
    {
        // Formats the timestamp together with its offset, as ContainerSession.toString does.
        return "ContainerState{"
                + "stateId='" + stateId + '\''
                + ", type='" + type + '\''
                + ", state=" + state
                + ", meta='" + meta + '\''
                + ", timestamp=" + TimeFormatter.format(timestamp, offset)
                + ", offset=" + offset
                + '}';
    }
}
