package com.welmeren.common.presentation.player;

/**
 * Resume dialog actions: continuing restarts the inactivity countdown and playback, and exiting
 * closes the activity.
 */
public class ResumeDialogListener implements ResumeDialog.Listener {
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
        public void onExit() {
            fragment.finishActivity();
        }
    }
