/*
 * Turns tile UI models into guide events that keep their values in public fields. fromTileItems
 * sends each input item through createTile, deriving the replay flag from the item's replay id and
 * the restricted flag from the padlock check. compareTo places a tile before, after or around a
 * given instant.
 */
package com.welmeren.presentation.main.tvguide.models;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.UtilsKt;

import android.text.TextUtils;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

public class EPGTile extends EPGEvent {
    public String id;
    public String description;
    public TileType tileType;
    public DateTime startTime;
    public DateTime endTime;
    public String category;
    public boolean replayAvailable;
    public boolean restricted;
    public List<String> tags;

    public EPGTile(String id, String description, TileType tileType, DateTime startTime, DateTime endTime, String category, boolean replayAvailable, boolean restricted, List<String> tags) {
        this.id = id;
        this.description = description;
        this.tileType = tileType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.category = category;
        this.replayAvailable = replayAvailable;
        this.restricted = restricted;
        this.tags = tags;
    }

    /**
     * Builds one EPGTile per item in input order; an empty input gives an empty list and a null
     * input throws NullPointerException.
     */
    public static List<EPGEvent> fromTileItems(List<TileItemUiModel> il, AccountDataSource accountDataSource, FeatureFlagDataSource featureFlagDataSource){
        List<EPGEvent> returnList = new ArrayList<>();
        for (TileItemUiModel epg: il) {

            // The padlock result becomes the tile's restricted flag. It reads the item's
            // entitlements, the account's subscriptions and the tile type's string value, so an
            // item with a null tile type fails here.
            boolean shouldShowPadlock = UtilsKt.shouldShowPadlock(epg.getEntitlements(), accountDataSource.getSubscriptions(), epg.getTileType().getStringValue(), accountDataSource, featureFlagDataSource);
            // Replay counts as available only when the replay id is neither null nor empty, as
            // TextUtils.isEmpty checks both cases.
            returnList.add(createTile(
                    epg.getContentId(),
                    epg.getContentDescription(),
                    epg.getTileType(),
                    epg.getStartDate(),
                    epg.getEndTime(),
                    epg.getCategory(),
                    !TextUtils.isEmpty(epg.getReplayId()),
                    shouldShowPadlock, epg.getTags()
                    )
            );
        }
        return returnList;
    }

    public static EPGEvent createTile(String id, String description, TileType tileType, DateTime startTime, DateTime endTime, String category, boolean replayAvailable, boolean restricted, List<String> tags) {
        return new EPGTile(id, description, tileType, startTime, endTime, category, replayAvailable, restricted, tags);
    }


    @Override
    public String getId() {
        return id;
    }

    @Override
    public DateTime getEndTime() {
        return endTime;
    }

    @Override
    public boolean isReplayAvailable() {
        return replayAvailable;
    }

    @Override
    public boolean isRestricted() {
        return restricted;
    }

    @Override
    public String getCategory() {
        return category;
    }

    @Override
    public DateTime getStartTime() {
        return startTime;
    }

    @Override
    public String getDescription() {
        return description;
    }

    /**
     * Throws NullPointerException when tileType is null.
     */
    @Override
    public String getTileTypeName() {
        return tileType.toString();
    }

    public List<String> getTags() {
        return tags;
    }

    /**
     * Returns -1 when the tile ended strictly before time, 1 when it starts strictly after time,
     * and 0 otherwise. For example, a 10:00 to 11:00 tile gives 0 at 10:30 and at exactly 11:00,
     * gives -1 at 11:01, and gives 1 at 09:59.
     */
    @Override
    public int compareTo(DateTime time) {
        DateTime endTime = new DateTime(this.getEndTime());
        if(endTime.withZone(DateTimeZone.UTC).isBefore(time)){
            return -1;
        }else if(new DateTime(this.getStartTime()).withZone(DateTimeZone.UTC).isAfter(time)) {
            return 1;
        }
        return 0;
    }
}
