package com.welmeren.common.presentation.base;

import com.welmeren.common.data.mappers.enums.TileType;

/**
 * Taps on a resume-play tile: its play button or image, and its info area.
 */
public interface OnResumePlayClickListener {
    void onPlayClicked(String id, TileType entityType, long positionInRail);

    void onInfoClicked(String id, TileType entityType, long positionInRail);
}
