/*
 * Startup screen base that forwards view-model LiveData (settings ready, region check, force
 * update, feature unavailable) to abstract hooks for subclasses. On create it also initialises
 * Glide on an IO thread. On each start it opens a Branch session with the current intent's data
 * and registers an AppsFlyer deep-link callback. It can also play a bundled intro video, reporting
 * completion or setup failure through the hooks.
 */
package com.welmeren.common.presentation.startup;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.VideoView;

import com.welmeren.clientspecific.appsflyerdeeplinks.AppsflyerDeeplinksWrapper;
import com.welmeren.clientspecific.branchio.BranchIoWrapper;
import com.bumptech.glide.Glide;
import com.welmeren.common.R;
import com.welmeren.common.presentation.base.BaseFragmentActivity;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseStartActivity extends BaseFragmentActivity {

    /**
     * Captured once in onCreate; onNewIntent updates getIntent() but not this field.
     */
    public Intent startIntent = null;

    public abstract BaseStartUpViewModel getViewModel();

    public abstract void onSettingsReady();

    public abstract void onVideoFinished();

    public abstract void onIntroVideoError();

    public abstract void onRegionCheck(boolean isRegionSpecific);

    public abstract void onForceUpdate(boolean shouldDoForceUpdate);

    public abstract void onFeatureUnavailable(boolean isFeatureUnavailable);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        startIntent = getIntent();

        // Any emission triggers onSettingsReady; the Boolean value is ignored.
        getViewModel().getSettingsReadyLiveData().observe(this, this::handleSettingsReady);
        getViewModel().getRegionCheckLiveData().observe(this, this::onRegionCheck);
        getViewModel().getForceUpdateLiveData().observe(this, this::onForceUpdate);
        getViewModel().getFeatureUnavailableLiveData().observe(this, this::onFeatureUnavailable);

        // Building Glide on an IO thread keeps its first initialisation off the main thread.
        Observable.fromCallable(this::warmUpGlide)
                .subscribeOn(Schedulers.io())
                .subscribe();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Needed so onStart's getIntent() passes the new intent's data to Branch.
        setIntent(intent);

        if (intent != null) {
            // A new Branch session is forced only when the extra is present and true.
            if (intent.hasExtra("branch_force_new_session") &&
                    intent.getBooleanExtra("branch_force_new_session", false)) {
                BranchIoWrapper.BranchIo.forceNewSession(this);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        //branch io
        BranchIoWrapper.BranchIo.initSession(this,
                getIntent() != null ? getIntent().getData() : null,
                new BranchSessionListener(this));

        //appsflyer
        AppsflyerDeeplinksWrapper.instance.setCallback(new AppsflyerDeeplinkListener(this));
    }

    private void handleSettingsReady(Boolean settingsReady) {
        onSettingsReady();
    }

    /**
     * Returns 1 because RxJava 2 fromCallable may not yield null.
     */
    private Integer warmUpGlide() throws Exception {
        Glide.get(this);
        return 1;
    }

    /**
     * Any exception while building the URI or starting playback goes to onIntroVideoError; normal
     * completion goes to onVideoFinished.
     */
    public void playIntroVideo(VideoView view) {
        try {
            final Uri uri = Uri.parse("android.resource://" + this.getPackageName()
                    + "/" + R.raw.a);
            view.setVisibility(View.VISIBLE);
            view.setVideoURI(uri);
            view.setOnCompletionListener(mediaPlayer -> onIntroVideoCompleted(mediaPlayer));
            view.start();
        } catch (Exception ex) {
            onIntroVideoError();
        }
    }

    private void onIntroVideoCompleted(MediaPlayer mediaPlayer) {
        onVideoFinished();
    }
}
