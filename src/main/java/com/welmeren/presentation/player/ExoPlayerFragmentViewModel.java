package com.welmeren.presentation.player;

import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.player.BaseExoPlayerFragmentViewModel;

public class ExoPlayerFragmentViewModel extends BaseExoPlayerFragmentViewModel {
    /** Whether the player shows full screen; the inline player starts out of it. */
    public boolean isFullscreen = true;

    /**
     * The component passed in must be an ExoPlayerActivityComponent. Any other type throws
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((ExoPlayerActivityComponent) component).injectExoPlayerFragmentViewModel(this);
    }
}
