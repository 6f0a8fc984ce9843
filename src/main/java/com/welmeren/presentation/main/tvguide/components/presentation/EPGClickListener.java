package com.welmeren.presentation.main.tvguide.components.presentation;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

/**
 * Touches on the guide grid. livePositionIndex is the index of the channel's programme on air
 * now, -1 when none is.
 */
public interface EPGClickListener {
    void onProgramClicked(int chIndex, EPGChannel channel, int livePositionIndex, EPGEvent program);

    void onProgramLongClicked(int chIndex, EPGChannel channel, EPGEvent program);

    void onResetButtonClicked();
}
