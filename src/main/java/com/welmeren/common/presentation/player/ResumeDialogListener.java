package com.welmeren.common.presentation.player;

/**
 * Still-watching dialog actions: continuing restarts the inactivity countdown and playback, and
 * the dialog's timeout closes the activity.
 */
public class ResumeDialogListener implements TimeoutDialog.TimeoutCallback {
        private final BaseExoPlayerFragment fragment;

        @Override
        public void onContinue() {
            fragment.resetCountdownTimer();
            fragment.playerView.getPlayer().setPlayWhenReady(true);
        }

        ResumeDialogListener(BaseExoPlayerFragment baseExoPlayerFragment) {
            this.fragment = baseExoPlayerFragment;
        }

        @Override
        public void onTimeout() {
            fragment.finishActivity();
        }
    }
