package com.welmeren.presentation.details.show;

import com.welmeren.presentation.player.ExoPlayerActivityComponent;

/**
 * Adds NewShowActivity injection to the members inherited from ExoPlayerActivityComponent (the
 * inline player's fragment takes its host's component as that).
 */
public interface NewShowActivityComponent extends ExoPlayerActivityComponent {

    void injectNewShowActivity(NewShowActivity newShowActivity);

}
