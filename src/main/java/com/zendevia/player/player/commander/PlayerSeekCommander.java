package com.zendevia.player.player.commander;

public interface PlayerSeekCommander {
    /** Jumps to [position] milliseconds. */
    void seekTo(long position);
}
