package com.welmeren.clientspecific.freewheelads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.api.models.freewheelconfig.FreewheelVodConfig;

/**
 * Stand-in for the FreeWheel ad view the player screen drives (`ExternalAdsManager`, the player
 * fragment's progress view; the FreeWheel SDK is not served, and ad services are not rebuilt).
 * There is no ad server: a load finds no ad, so no ad is ever ready or showing, and the transport
 * calls only track the view's state.
 */
public class FreewheelAdView extends FrameLayout {

    /** What the view tells its owner; the stand-in has no ads to report. */
    public interface AdListener {
    }

    private AdListener adListener;
    private String requestedAsset;
    private long progressSeconds;
    private boolean paused;
    private boolean released;

    public FreewheelAdView(Context context) {
        super(context);
    }

    public FreewheelAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Asks for the ads of a video asset; with no ad server none is found. */
    public void loadAd(String videoAssetId, int durationSeconds, FreewheelVodConfig config,
                       SharedPrefDataSource requestParams) {
        requestedAsset = videoAssetId;
        released = false;
    }

    public boolean isAdReady() {
        return false;
    }

    public boolean isShowingAd() {
        return false;
    }

    /** The content position, in seconds, that mid-rolls would be placed against. */
    public void setProgress(long positionSeconds) {
        progressSeconds = positionSeconds;
    }

    public void pause() {
        paused = true;
    }

    public void play() {
        paused = false;
    }

    public void stop() {
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public void skip() {
    }

    public void replay() {
    }

    public void proceed() {
    }

    public void reset() {
        requestedAsset = null;
        progressSeconds = 0;
    }

    public void release() {
        released = true;
    }
}
