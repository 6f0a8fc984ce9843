/*
 * Carries one session record: an identifier, activity and fragment names, an activity hash, a
 * timestamp with its offset, and a started flag. It is both Java-serialisable and mapped to
 * snake_case JSON keys by Gson, with public fields plus matching getters and setters, so either
 * the fields or the accessors can fill it.
 */
package com.norrilor.serendipity.internal.application.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import util.TimeFormatter;

public class ContainerSession implements Serializable
{

    /**
     * Kept fixed so that streams written earlier still read back after compatible edits to the
     * class; changing it makes previously serialised sessions fail to load.
     */
    private static final long serialVersionUID = -4524305719802075304L;

    /**
     * Private, unlike the other fields, yet Gson still reads and writes it by field under the key
     * session_id.
     */
    @SerializedName("session_id")
    private String sessionId;

    @SerializedName("activity_name")
    public String activityName;

    @SerializedName("fragment_name")
    public String fragmentName;

    @SerializedName("activity_hash")
    public int activityHash;

    @SerializedName("timestamp")
    public long timestamp;

    @SerializedName("started")
    public boolean started;

    @SerializedName("offset")
    public long offset;

    /**
     * The last two parameters are offset then started, the reverse of the field order, so
     * positional callers must keep that order.
     */
    public ContainerSession(String sessionId,
                            String activityName,
                            String fragmentName,
                            int activityHash,
                            long timestamp,
                            long offset,
                            boolean started)
    {
        this.sessionId = sessionId;
        this.activityName = activityName;
        this.fragmentName = fragmentName;
        this.activityHash = activityHash;
        this.timestamp = timestamp;
        this.started = started;
        this.offset = offset;
    }

    /**
     * Lets an empty session be built and then filled through setters; the numeric fields start at
     * zero and started starts at false.
     */
    public ContainerSession() {}

    public int getActivityHash()
    {
        return activityHash;
    }

    public String getActivityName()
    {
        return activityName;
    }

    public String getFragmentName()
    {
        return fragmentName;
    }

    public long getOffset()
    {
        return offset;
    }

    public String getSessionId()
    {
        return sessionId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean isStarted()
    {
        return started;
    }

    public void setActivityHash(int activityHash)
    {
        this.activityHash = activityHash;
    }

    public void setActivityName(String activityName)
    {
        this.activityName = activityName;
    }

    public void setFragmentName(String fragmentName)
    {
        this.fragmentName = fragmentName;
    }

    public void setOffset(long offset)
    {
        this.offset = offset;
    }

    public void setSessionId(String sessionId)
    {
        this.sessionId = sessionId;
    }

    public void setStarted(boolean started)
    {
        this.started = started;
    }

    public void setTimestamp(long timestamp)
    {
        this.timestamp = timestamp;
    }

    @Override
    public String toString()
    {
        // The timestamp is printed through TimeFormatter together with the offset, while the
        // offset is also printed as its raw value.
        return "ContainerSession{"
                + "sessionId='" + sessionId + '\''
                + ", activityName='" + activityName + '\''
                + ", fragmentName='" + fragmentName + '\''
                + ", activityHash='" + activityHash + '\''
                + ", timestamp=" + TimeFormatter.format(timestamp, offset)
                + ", offset=" + offset
                + ", started=" + started
                + '}';
    }
}
