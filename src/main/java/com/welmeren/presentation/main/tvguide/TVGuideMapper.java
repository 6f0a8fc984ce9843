package com.welmeren.presentation.main.tvguide;

import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;
import com.welmeren.presentation.main.tvguide.models.EPGTile;

public class TVGuideMapper {

    public static TileItemUiModel toUpcomingTileItem(EPGEvent epgEvent) {
        return TileItemUiModel.builder()
                .id(epgEvent.getId())
                .description(epgEvent.getDescription())
                .subtitle("")
                .tileType(TileType.EPG_UPCOMING)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .imageUrl("")
                .logoUrl("")
                .category("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .replayAvailable(epgEvent.isReplayAvailable())
                .tags(((EPGTile)epgEvent).getTags())
                .build();
    }

    public static TileItemUiModel toChannelTileItem(EPGChannel epgChannel, EPGEvent epgEvent) {
        TileType tileType = TileType.fromString(epgEvent.getTileTypeName());
        TileItemUiModel tileItemUiModel = TileItemUiModel.builder()
                .id(epgEvent.getId())
                .channelId(epgChannel.getId())
                .description(epgEvent.getDescription())
                .channelName(epgChannel.getName())
                .subtitle("")
                .tileType(tileType)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .logoUrl("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .replayAvailable(epgEvent.isReplayAvailable())
                .category(epgEvent.getCategory())
                .tags(((EPGTile)epgEvent).getTags())
                .build();

        tileItemUiModel.prepare();
        return tileItemUiModel;
    }

    public static TileItemUiModel toReplayTileItem(EPGEvent epgEvent) {
        return TileItemUiModel.builder()
                .id(epgEvent.getCategory())
                .description(epgEvent.getDescription())
                .subtitle("")
                .tileType(TileType.REPLAY)
                .assetType(AssetType.UNKNOWN)
                .startTime(epgEvent.getStartTime())
                .endTime(epgEvent.getEndTime())
                .imageUrl("")
                .logoUrl("")
                .imageUrl("")
                .logoPosition(LogoPosition.UNKNOWN)
                .category(epgEvent.getCategory())
                .replayAvailable(epgEvent.isReplayAvailable())
                .tags(((EPGTile)epgEvent).getTags())
                .build();
    }
}
