/*
 * Turns EPG events, and optionally their channel, into tile UI models for three kinds of guide
 * tile. Each method reads the event's id, description, times and replay availability, fills image
 * and logo fields with empty strings and unknown enums, and copies tags from the event. Every
 * method requires the event to be an EPGTile.
 */
package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import com.welmeren.presentation.main.tvguide.models.EPGTile;

public class TVGuideMapper {

    /**
     * Upcoming tiles always get the EPG_UPCOMING type, an empty category and no channel fields.
     */
    public static TileItemUiModel toUpcomingTileItem(EPGEvent epgEvent) {
        // The replay id is the event's own id when a replay is available and null otherwise. The
        // cast to EPGTile throws a ClassCastException for any other EPGEvent.
        return TileItemUiModel.builder()
                .setContentId(epgEvent.getId())
                .setContentDescription(epgEvent.getDescription())
                .setSubtitle("")
                .setTileType(TileType.EPG_UPCOMING)
                .setAssetType(AssetType.UNKNOWN)
                .setStartDate(epgEvent.getStartTime())
                .setEndTime(epgEvent.getEndTime())
                .setImageUrl("")
                .setLogoUrl("")
                .setCategory("")
                .setImageUrl("")
                .setLogoPosition(LogoPosition.UNKNOWN)
                .setReplayId(epgEvent.isReplayAvailable() ? epgEvent.getId() : null)
                .setTags(((EPGTile)epgEvent).getTags())
                .build();
    }

    /**
     * The tile type comes from the event's type name rather than a fixed value. This is the only
     * method that sets channel id and name.
     */
    public static TileItemUiModel toChannelTileItem(EPGChannel epgChannel, EPGEvent epgEvent) {
        TileType tileType = TileType.fromString(epgEvent.getTileTypeName());
        TileItemUiModel tileItemUiModel = TileItemUiModel.builder()
                .setContentId(epgEvent.getId())
                .setChannelId(epgChannel.getId())
                .setContentDescription(epgEvent.getDescription())
                .setChannelName(epgChannel.getName())
                .setSubtitle("")
                .setTileType(tileType)
                .setAssetType(AssetType.UNKNOWN)
                .setStartDate(epgEvent.getStartTime())
                .setEndTime(epgEvent.getEndTime())
                .setLogoUrl("")
                .setImageUrl("")
                .setLogoPosition(LogoPosition.UNKNOWN)
                .setReplayId(epgEvent.isReplayAvailable() ? epgEvent.getId() : null)
                .setCategory(epgEvent.getCategory())
                .setTags(((EPGTile)epgEvent).getTags())
                .build();

        // Derived fields are recomputed only for channel tiles. The upcoming and replay tiles are
        // returned straight from the builder.
        tileItemUiModel.updateDerivedFields();
        return tileItemUiModel;
    }

    /**
     * The type is always REPLAY, yet the replay id is still null unless the event reports a replay
     * as available.
     */
    public static TileItemUiModel toReplayTileItem(EPGEvent epgEvent) {
        return TileItemUiModel.builder()
                .setContentId(epgEvent.getId())
                .setContentDescription(epgEvent.getDescription())
                .setSubtitle("")
                .setTileType(TileType.REPLAY)
                .setAssetType(AssetType.UNKNOWN)
                .setStartDate(epgEvent.getStartTime())
                .setEndTime(epgEvent.getEndTime())
                .setImageUrl("")
                .setLogoUrl("")
                .setImageUrl("")
                .setLogoPosition(LogoPosition.UNKNOWN)
                .setCategory(epgEvent.getCategory())
                .setReplayId(epgEvent.isReplayAvailable() ? epgEvent.getId() : null)
                .setTags(((EPGTile)epgEvent).getTags())
                .build();
    }
}
