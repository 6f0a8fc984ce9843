/*
 * Injection contract for the player screen: on top of SSMobileActivityComponent, it fills the
 * activity, the player fragment and that fragment's view model.
 */
package com.welmeren.presentation.player;

import com.welmeren.presentation.base.SSMobileActivityComponent;

public interface ExoPlayerActivityComponent extends SSMobileActivityComponent {
    void injectExoPlayerActivity(ExoPlayerActivity exoPlayerActivity);
    void injectExoPlayerFragmentViewModel(ExoPlayerFragmentViewModel exoPlayerFragmentModel);
    void injectExoPlayerFragment(ExoPlayerFragment exoPlayerFragment);
}
