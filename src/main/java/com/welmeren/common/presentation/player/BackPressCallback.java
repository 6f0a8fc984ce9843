/*
 * Back-press handler that sets the fragment's backPressed flag so later playback errors open no
 * dialog. It then disables itself and re-dispatches the press, so the next enabled callback or the
 * activity's default handling runs.
 */
package com.welmeren.common.presentation.player;

import androidx.activity.OnBackPressedCallback;

public class BackPressCallback extends OnBackPressedCallback {
        public final FragmentLifecycleObserver observer;

        @Override
        public void handleOnBackPressed() {
            observer.fragment.backPressed = true;
            setEnabled(false);
            observer.activity.getOnBackPressedDispatcher().onBackPressed();
        }

        public BackPressCallback(FragmentLifecycleObserver observer, boolean enabled) {
            super(enabled);
            this.observer = observer;
        }
    }
