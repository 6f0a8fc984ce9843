package com.zendevia.player.player;

import android.view.SurfaceView;

import androidx.annotation.NonNull;

/** A lighter player that draws on a SurfaceView, for autoplaying thumbnails. */
public interface LightPlayer extends BasicPlayer {
    void setDisplay(@NonNull SurfaceView display);
}
