/*
 * Runs the player fragment's setup once the activity lifecycle reaches CREATED. It creates the
 * view model, sets the overlay labels and the tablet-specific close-button and button styling, and
 * starts resize-mode observation. It then loads the inactivity countdown, builds adsManager and
 * registers a BackPressCallback tied to the fragment's view lifecycle.
 */
package com.welmeren.common.presentation.player;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welmeren.common.presentation.newexoplayer.ExternalAdsManager;

import resources.AppConstants;
import resources.IconResIds;

class FragmentLifecycleObserver implements DefaultLifecycleObserver {
        final BaseExoPlayerFragment fragment;
        final FragmentActivity activity;

        FragmentLifecycleObserver(BaseExoPlayerFragment fragment, FragmentActivity activity) {
            this.fragment = fragment;
            this.activity = activity;
        }

        @Override
        public void onCreate(@NonNull LifecycleOwner owner) {
            // Removing itself first limits the setup to one run per observer, although the
            // activity lifecycle outlives the fragment's view.
            owner.getLifecycle().removeObserver(this);
            fragment.playlistManager = fragment.createPlaylistManager();
            fragment.countdownLabel.setText(fragment.stringResolver.getString(AppConstants.PLAYER_LABEL));
            fragment.overlayButton.setText(fragment.stringResolver.getString(AppConstants.PLAYER_SUBTITLE));
            fragment.adLabel.setText(fragment.stringResolver.getString(AppConstants.PLAYER_LABEL));

            if(fragment.isTabletLayout()) {
                fragment.closeButton.setVisibility(GONE);
                fragment.overlayButton.setBackgroundResource(IconResIds.titleBackground);
            } else{
                fragment.closeButton.setVisibility(VISIBLE);
                fragment.overlayButton.setBackground(null);
            }

            fragment.observeResizeMode();

            fragment.resetCountdownTimer();
            // The ads manager takes the view model's shared-pref source, so it is built only after
            // playlistManager has been created above.
            fragment.adsManager = new ExternalAdsManager(fragment.getContext(), fragment.adSettings, fragment.playlistManager.getSharedPrefDataSource(), fragment.progressView);

            // The callback is registered for the activity's dispatcher while the fragment's view
            // lives.
            activity.getOnBackPressedDispatcher().addCallback(fragment.getViewLifecycleOwner(), new BackPressCallback(this, true));
        }
    }
