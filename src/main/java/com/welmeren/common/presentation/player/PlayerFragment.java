/*
 * Ties player setup and teardown to the fragment lifecycle according to API level. Above 23 the
 * player lives from onStart to onStop, and at 23 and below it lives from onResume to onPause. Each
 * level uses one matching pair of callbacks, so setup and release stay balanced for subclasses.
 */
package com.welmeren.common.presentation.player;

import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.util.Util;

public abstract class PlayerFragment extends Fragment {

    @Override
    public void onStart() {
        super.onStart();
        if (Util.SDK_INT > 23) {
            initializePlayer();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Util.SDK_INT <= 23) {
            initializePlayer();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (Util.SDK_INT <= 23) {
            releasePlayer();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (Util.SDK_INT > 23) {
            releasePlayer();
        }
    }

    public abstract void initializePlayer();
    public abstract void releasePlayer();
}
