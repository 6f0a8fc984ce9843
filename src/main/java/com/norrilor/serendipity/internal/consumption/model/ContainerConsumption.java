/*
 * Captures one media consumption event: identifiers, action, delivery, timestamp and offset,
 * play-head position, asset duration, and a JSON metadata object. All of these are fixed at
 * construction except the casting flag. JSONObject is not serialisable, so the metadata is marked
 * transient and carried through Java serialisation by hand as its JSON text in writeObject and
 * readObject. Instances sort by timestamp alone through compareTo.
 */
package com.norrilor.serendipity.internal.consumption.model;

import com.norrilor.serendipity.api.consumption.Consumption;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import util.TimeFormatter;

public class ContainerConsumption implements Serializable, Comparable<ContainerConsumption>
{
    private static final long serialVersionUID = 5321356125886248169L;

    private final String consumptionId;

    private final String mediaAssetId;

    private final String safeMediaAssetId;

    private final Consumption.Action action;

    private final Consumption.Delivery delivery;

    private final long timestamp;

    private final long offset;

    private final long playHeadPosition;

    private final long mediaAssetDuration;

    /**
     * Serialised as its JSON text by writeObject and rebuilt by readObject.
     */
    private transient JSONObject metaData;

    /**
     * The only field that is neither final nor set by the constructor; it stays false until
     * setCasting is called.
     */
    private boolean casting;

    public ContainerConsumption(
            String consumptionId,
            String mediaAssetId,
            String safeMediaAssetId,
            Consumption.Action action,
            Consumption.Delivery delivery,
            long timestamp,
            long offset,
            long playHeadPosition,
            long mediaAssetDuration,
            JSONObject metaObject)
    {
        this.consumptionId = consumptionId;
        this.mediaAssetId = mediaAssetId;
        this.safeMediaAssetId = safeMediaAssetId;
        this.action = action;
        this.delivery = delivery;
        this.timestamp = timestamp;
        this.offset = offset;
        this.playHeadPosition = playHeadPosition;
        this.mediaAssetDuration = mediaAssetDuration;
        // A null argument becomes an empty object, so getMetaData and writeObject never see null
        // on a constructed instance.
        this.metaData = metaObject == null ? new JSONObject() : metaObject;
    }

    public Consumption.Action getAction()
    {
        return action;
    }

    public String getConsumptionId()
    {
        return consumptionId;
    }

    public Consumption.Delivery getDelivery()
    {
        return delivery;
    }

    public long getMediaAssetDuration()
    {
        return mediaAssetDuration;
    }

    public String getMediaAssetId()
    {
        return mediaAssetId;
    }

    /**
     * Returns the stored object itself, so any change a caller makes to it also shows up in
     * toString and in serialisation.
     */
    public JSONObject getMetaData()
    {
        return metaData;
    }

    public long getOffset()
    {
        return offset;
    }

    public long getPlayHeadPosition()
    {
        return playHeadPosition;
    }

    public String getSafeMediaAssetId()
    {
        return safeMediaAssetId;
    }

    public long getTimestamp()
    {
        return timestamp;
    }

    public boolean isCasting()
    {
        return casting;
    }

    public void setCasting(boolean casting)
    {
        this.casting = casting;
    }

    private void writeObject(ObjectOutputStream out) throws IOException
    {
        // The default fields are written first and the metadata string after them; readObject must
        // read in this same order or the stream misaligns.
        out.defaultWriteObject();
        out.writeObject(metaData.toString());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException
    {
        in.defaultReadObject();
        try
        {
            // A corrupt string raises JSONException, which is rethrown as InvalidObjectException
            // with the original exception as its cause, so callers see the usual serialisation
            // failure type.
            metaData = new JSONObject((String) in.readObject());
        }
        catch (JSONException e)
        {
            InvalidObjectException failure = new InvalidObjectException(e.getMessage());
            failure.initCause(e);
            throw failure;
        }
    }

    @Override
    public int compareTo(final ContainerConsumption another)
    {
        // Long.compare avoids the overflow that subtracting two large timestamps could cause. For
        // example, 1000 against 2000 gives a negative result, and equal timestamps compare as 0.
        return Long.compare(this.timestamp, another.timestamp);
    }

    @Override
    public String toString()
    {
        // Unlike the two application models, this formats the timestamp without the offset, which
        // is printed separately.
        return "ContainerConsumption{"
                + "consumptionId='" + consumptionId + '\''
                + ", mediaAssetId='" + mediaAssetId + '\''
                + ", safeMediaAssetId='" + safeMediaAssetId + '\''
                + ", action=" + action
                + ", delivery=" + delivery
                + ", metaData=" + metaData
                + ", playHeadPosition=" + playHeadPosition
                + ", mediaAssetDuration=" + mediaAssetDuration
                + ", timestamp=" + TimeFormatter.format(timestamp)
                + ", offset=" + offset
                + ", casting=" + casting
                + '}';
    }
}
