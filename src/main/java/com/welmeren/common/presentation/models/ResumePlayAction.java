package com.welmeren.common.presentation.models;

import com.welmeren.common.data.models.ActionSource;

/**
 * The answer to a resume-play tap: the tile it resolved to (or the error), where the tap came
 * from, whether the tile can be played straight away, and the position to resume at.
 */
public class ResumePlayAction {
    private final TileItemUiModel tile;
    private final Throwable error;
    private final ActionSource source;
    private final boolean playable;
    private final long position;

    public ResumePlayAction(TileItemUiModel tile, Throwable error, ActionSource source,
                            boolean playable, long position) {
        this.tile = tile;
        this.error = error;
        this.source = source;
        this.playable = playable;
        this.position = position;
    }

    public TileItemUiModel getTile() { return tile; }
    public Throwable getError() { return error; }
    public ActionSource getSource() { return source; }
    public boolean isPlayable() { return playable; }
    public long getPosition() { return position; }
}
