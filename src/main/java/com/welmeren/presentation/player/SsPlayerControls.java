/*
 * A custom ExoPlayer control overlay that lays out play, pause, skip, caption, channel and cast
 * controls differently for live content, on-demand content and ads, in fullscreen or inline.
 * onFinishInflate must run first: it looks up every child view and sets up the time bar scrub
 * listener and the overlay-ad WebView. After that, callers set the mode flags (setInline,
 * setIsTablet, setCaptionsEnabled and the like) and then call bindContent or bindAd, then
 * setFullscreen. Each of these reads the shared flags to choose visibilities and ConstraintSet
 * connections. The overlay WebView reports page events back through a JavaScript bridge to an
 * OverlayAdListener.
 */
package com.welmeren.presentation.player;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;
import androidx.mediarouter.app.MediaRouteButton;
import androidx.transition.Fade;
import androidx.transition.TransitionManager;

import com.bumptech.glide.Glide;
import com.google.android.exoplayer2.ui.StyledPlayerControlView;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.welmeren.common.data.models.api.models.streaming.AmazonSsaiVodSettings;
import com.welmeren.common.presentation.player.SsTimeBar;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.datetime.DateUtils;

import org.joda.time.DateTime;

import uk.selrivik.app.R;

public class SsPlayerControls extends StyledPlayerControlView {

    public SsPlayerControls(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * View references are filled in by onFinishInflate and stay null until it has run, so every
     * method that touches them needs inflation to have finished.
     */
    public ImageView playButton, pauseButton, fullscreenButton, closeButton;
    public ImageView currentProgramImage;
    public ConstraintLayout controlsRoot;
    public TextView titleText;
    public TextView subTitleText;
    public TextView liveLabel;
    public View timeBarPlaceholder;
    public ImageView skipBackwardButton, skipForwardButton;
    public SsTimeBar timeBar;
    public View positionView, durationView;

    public WebView overlayAdWebView;
    public MediaRouteButton chromeCastButton;

    /**
     * Starts true, so before setFullscreen is called the caption and channel buttons can show and
     * hide() passes false as its live argument.
     */
    public boolean isFullscreen = true;
    public boolean isInline;
    public boolean isTablet;
    public boolean isLive;
    public boolean isOverlayAd;
    public boolean captionsVisible;
    public View.OnClickListener captionsListener;
    public TextView captionsButton;
    public boolean liveChannelsVisible;
    public View.OnClickListener liveChannelsListener;
    public TextView liveChannelsButton;

    public OverlayAdListener overlayAdListener;

    /**
     * Stores the flag and listener, then recomputes the button; the button still only appears
     * while fullscreen.
     */
    public void setCaptionsEnabled(boolean enabled, View.OnClickListener listener) {
        captionsVisible = enabled;
        captionsListener = listener;
        updateCaptionsButton();
    }

    public void setLiveChannelsEnabled(boolean enabled, View.OnClickListener listener) {
        liveChannelsVisible = enabled;
        liveChannelsListener = listener;
        updateLiveChannelsButton();
    }

    /**
     * Needs the views from onFinishInflate.
     */
    public void setLabels(ResourceProvider labelProvider) {
        liveChannelsButton.setText(labelProvider.getString(R.string.player_live_channels_button));
        captionsButton.setText(labelProvider.getString(R.string.player_audio_and_subtitles_button));
        liveLabel.setText(labelProvider.getString(R.string.label_live_text));
    }

    /**
     * The second argument is the inverse of the fullscreen flag and is read by setControlsVisible
     * as its live parameter. With GONE the time bar gets setControlsVisibility(!isFullscreen &&
     * !isFullscreen), so inline it keeps its controls (true) and in fullscreen it hides them
     * (false).
     */
    @Override
    public void hide() {
        super.hide();
        setControlsVisible(GONE, !isFullscreen);
    }

    /**
     * Receives the overlay page's events, forwarded by OverlayScriptBridge.
     */
    public interface OverlayAdListener {
        void onPause();
        void onPlay();
        void onClick();
    }

    // Receives events posted by the overlay ad page's JavaScript.
    public class OverlayScriptBridge {
        /**
         * Registered as "SourceInterface", so page script calls SourceInterface.emit(name, data).
         * Event names must match exactly, and data is ignored. "click" is always forwarded, while
         * "play" and "pause" are forwarded only after bindAd has set isOverlayAd. Any other name
         * does nothing. Android calls this on a WebView background thread, not the UI thread, so
         * the listener runs there too.
         */
        @JavascriptInterface
        public void emit(String eventName, String data) {
            if ("click".equals(eventName)) {
                overlayAdListener.onClick();
            } else if ("play".equals(eventName)) {
                if (isOverlayAd)
                    overlayAdListener.onPlay();
            } else if ("pause".equals(eventName)) {
                if (isOverlayAd)
                    overlayAdListener.onPause();
            }
        }
    }

    /**
     * Both overloads, the request-based one and the older string one, load the target in the same
     * overlay view and return true. Because they return true, the WebView does not handle the
     * navigation itself, so links stay inside the overlay.
     */
    public class OverlayWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            overlayAdWebView.loadUrl(request.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String Url) {
            overlayAdWebView.loadUrl(Url);
            return true;
        }
    }

    /**
     * A null or empty URL hides the view but leaves the last loaded page in it.
     */
    public void setOverlayAdUrl(String adUrl) {
        if (!TextUtils.isEmpty(adUrl)) {
            overlayAdWebView.setVisibility(View.VISIBLE);
            overlayAdWebView.loadUrl(adUrl);
        } else {
            overlayAdWebView.setVisibility(View.GONE);
        }
    }

    /**
     * Turning animation off before the lookups makes the superclass show/hide change visibility at
     * once; the fades in setControlsVisible handle the animated part instead.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        super.setAnimationEnabled(false);

        controlsRoot = findViewById(R.id.player_controls_root);
        captionsButton = findViewById(R.id.captions_btn);
        liveChannelsButton = findViewById(R.id.liveChannels);
        chromeCastButton = findViewById(R.id.chromeCastButton);
        currentProgramImage = findViewById(R.id.controllerCurrentProgramImage);
        titleText = findViewById(R.id.controllerTitle);
        subTitleText = findViewById(R.id.controllerSubTitle);
        liveLabel = findViewById(R.id.controlsLiveLabel);
        timeBarPlaceholder = findViewById(R.id.timebarPlaceholderProgress);
        pauseButton = findViewById(R.id.exo_pause);
        skipForwardButton = findViewById(R.id.exo_ffwd);
        skipBackwardButton = findViewById(R.id.exo_rew);

        playButton = findViewById(R.id.exo_play);
        // Replaces any listener already on these buttons, so play and pause go straight to the
        // player.
        playButton.setOnClickListener(this::onPlayClick);
        pauseButton.setOnClickListener(this::onPauseClick);
        fullscreenButton = findViewById(R.id.fullscreenButton);
        closeButton = findViewById(R.id.playerClose);

        positionView = findViewById(R.id.exo_position);
        durationView = findViewById(R.id.exo_duration);

        timeBar = findViewById(R.id.exo_progress);
        // While scrubbing, play/pause are hidden by alpha 0 so they keep their layout space, and
        // the skip icons are removed. The start position is taken from getPlayer(), so a player
        // must be attached before scrubbing starts.
        timeBar.addListener(new TimeBar.OnScrubListener() {
            @Override
            public void onScrubStart(TimeBar timeBar, long position) {
                pauseButton.setImageAlpha(0);
                playButton.setImageAlpha(0);
                skipForwardButton.setImageDrawable(null);
                skipBackwardButton.setImageDrawable(null);
                SsPlayerControls.this.timeBar.setCurrentPlayerPosition(getPlayer().getContentPosition());
            }

            @Override
            public void onScrubMove(TimeBar timeBar, long position) {

            }

            @Override
            public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                pauseButton.setImageAlpha(255);
                playButton.setImageAlpha(255);
                skipForwardButton.setImageResource(R.drawable.ic_skip_forwards);
                skipBackwardButton.setImageResource(R.drawable.ic_skip_backwards);
            }
        });

        // JavaScript must be on for the page to reach the bridge. The transparent background lets
        // the video show through the parts of the page that are not drawn.
        overlayAdWebView = findViewById(R.id.overlayAd);
        overlayAdWebView.getSettings().setJavaScriptEnabled(true);
        overlayAdWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        overlayAdWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        overlayAdWebView.getSettings().setSupportMultipleWindows(true);
        overlayAdWebView.setBackgroundColor(Color.TRANSPARENT);
        overlayAdWebView.setWebViewClient(new OverlayWebViewClient());
        overlayAdWebView.addJavascriptInterface(new OverlayScriptBridge(), "SourceInterface");
    }

    /**
     * With no player attached, the click is ignored.
     */
    private void onPlayClick(View view) {
        if (getPlayer() != null)
            getPlayer().play();
    }

    private void onPauseClick(View view) {
        if (getPlayer() != null)
            getPlayer().pause();
    }

    /**
     * Recomputes every fullscreen-dependent view from the current flags. For example, with
     * inline=true and fullscreen=false, the program image and subtitle are GONE. The time bar gets
     * a fresh 30dp-high, width-0 layout, so it spans the parent between start and end. In
     * fullscreen it sits on a 0.7 vertical bias with a 70dp bottom margin; otherwise it is flush
     * with the bottom. Overlay ads keep the layout that bindAd applied.
     */
    public void setFullscreen(boolean isFullscreen) {
        this.isFullscreen = isFullscreen;
        updateCaptionsButton();
        updateLiveChannelsButton();
        titleText.setVisibility(isFullscreen ? VISIBLE: GONE);
        currentProgramImage.setVisibility(isInline && !isFullscreen ?  GONE : VISIBLE);
        subTitleText.setVisibility(isInline && !isFullscreen ?  GONE : VISIBLE);
        liveLabel.setVisibility(!isOverlayAd && (!isTablet || isFullscreen) ? VISIBLE : GONE);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(0, ApiPlatformKt.dp(30));
        layoutParams.startToStart = ConstraintSet.PARENT_ID;
        layoutParams.endToEnd = ConstraintSet.PARENT_ID;
        layoutParams.bottomToBottom = ConstraintSet.PARENT_ID;
        layoutParams.verticalBias = (isFullscreen ? (float) 0.7 : (float) 1.0);
        layoutParams.bottomMargin = isFullscreen ? ApiPlatformKt.dp(70) : 0 ;

        timeBar.setLayoutParams(layoutParams);
        fullscreenButton.setVisibility(isFullscreen ? GONE : VISIBLE);
        closeButton.setVisibility(isFullscreen ?  VISIBLE : GONE);

        if (!isOverlayAd)
            updateControlsLayout(isLive);
    }

    /**
     * Flips the stored flag before calling the listener, so the listener receives the new state.
     * It does not call setFullscreen; the caller has to do that to update the views.
     */
    public void setFullscreenButtonClickListener(StyledPlayerView.FullscreenButtonClickListener listener) {
        if (fullscreenButton != null && listener != null) {
            fullscreenButton.setOnClickListener(view -> {
                isFullscreen = !isFullscreen;
                listener.onFullscreenButtonClick(isFullscreen);
            });
        }
    }

    public void setOnCloseClickListener(OnClickListener onClickListener) {
        if (closeButton != null) {
            closeButton.setOnClickListener(onClickListener);
        }
    }

    /**
     * Shows only the button matching the player's state. With no player attached, both buttons
     * keep their current visibility.
     */
    @Override
    public void show() {
        super.show();
        if (getPlayer() != null && getPlayer().isPlaying()) {
            playButton.setVisibility(GONE);
            pauseButton.setVisibility(VISIBLE);
        } else if (getPlayer() != null && !getPlayer().isPlaying()) {
            playButton.setVisibility(VISIBLE);
            pauseButton.setVisibility(GONE);
        }
    }

    /**
     * Starts from a clone of the current constraints and clears only the horizontal links of the
     * skip buttons and the vertical links of play/pause, so all other constraints survive. The
     * parameter shadows the isLive field.
     */
    public final void updateControlsLayout(boolean isLive) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(controlsRoot);

        constraintSet.clear(R.id.exo_rew, ConstraintSet.START);
        constraintSet.clear(R.id.exo_rew, ConstraintSet.END);
        constraintSet.clear(R.id.exo_ffwd, ConstraintSet.START);
        constraintSet.clear(R.id.exo_ffwd, ConstraintSet.END);
        constraintSet.clear(R.id.exo_play, ConstraintSet.TOP);
        constraintSet.clear(R.id.exo_play, ConstraintSet.BOTTOM);
        constraintSet.clear(R.id.exo_pause, ConstraintSet.TOP);
        constraintSet.clear(R.id.exo_pause, ConstraintSet.BOTTOM);

        // For non-live content, the skip buttons are anchored outside the root's start and end
        // edges. Play/pause hang below the root's bottom unless the player is inline and either an
        // overlay ad or windowed; in that case they are centred on center_placeholder.
        if (!isLive) {
            constraintSet.connect(R.id.exo_rew, ConstraintSet.END, R.id.player_controls_root, ConstraintSet.START, 0);
            constraintSet.connect(R.id.exo_ffwd, ConstraintSet.START, R.id.player_controls_root, ConstraintSet.END, 0);
            if (isInline && (isOverlayAd || !isFullscreen)) {
                constraintSet.connect(R.id.exo_play, ConstraintSet.TOP, R.id.center_placeholder, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.exo_play, ConstraintSet.BOTTOM, R.id.center_placeholder, ConstraintSet.BOTTOM, 0);
                constraintSet.connect(R.id.exo_pause, ConstraintSet.TOP, R.id.center_placeholder, ConstraintSet.TOP, 0);
                constraintSet.connect(R.id.exo_pause, ConstraintSet.BOTTOM, R.id.center_placeholder, ConstraintSet.BOTTOM, 0);
            } else {
                constraintSet.connect(R.id.exo_play, ConstraintSet.TOP, R.id.player_controls_root, ConstraintSet.BOTTOM, 0);
                constraintSet.connect(R.id.exo_pause, ConstraintSet.TOP, R.id.player_controls_root, ConstraintSet.BOTTOM, 0);
            }
        } else {
            constraintSet.connect(R.id.exo_rew, ConstraintSet.END, R.id.center_placeholder, ConstraintSet.START, 0);
            constraintSet.connect(R.id.exo_rew, ConstraintSet.START, R.id.player_controls_root, ConstraintSet.START, 0);
            constraintSet.connect(R.id.exo_ffwd, ConstraintSet.START, R.id.center_placeholder, ConstraintSet.END, 0);
            constraintSet.connect(R.id.exo_ffwd, ConstraintSet.END, R.id.player_controls_root, ConstraintSet.END, 0);
            constraintSet.connect(R.id.exo_play, ConstraintSet.TOP, R.id.center_placeholder, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.exo_play, ConstraintSet.BOTTOM, R.id.center_placeholder, ConstraintSet.BOTTOM, 0);
            constraintSet.connect(R.id.exo_pause, ConstraintSet.TOP, R.id.center_placeholder, ConstraintSet.TOP, 0);
            constraintSet.connect(R.id.exo_pause, ConstraintSet.BOTTOM, R.id.center_placeholder, ConstraintSet.BOTTOM, 0);
        }

        constraintSet.applyTo(controlsRoot);
    }

    /**
     * INVISIBLE rather than GONE keeps the button's space in the layout. The click listener is
     * cleared whenever the button is not shown or no listener was given, so a tap does nothing.
     */
    public final void updateCaptionsButton() {
        captionsButton.setVisibility(captionsVisible && isFullscreen ? VISIBLE : INVISIBLE);
        if (captionsVisible && captionsListener != null && isFullscreen) {
            captionsButton.setOnClickListener(captionsListener);
        } else {
            captionsButton.setOnClickListener(null);
        }
    }

    /**
     * Follows the same visibility and listener rule as the captions button.
     */
    public final void updateLiveChannelsButton() {
        liveChannelsButton.setVisibility(liveChannelsVisible && isFullscreen ? VISIBLE : INVISIBLE);
        if (liveChannelsVisible && liveChannelsListener != null && isFullscreen) {
            liveChannelsButton.setOnClickListener(liveChannelsListener);
        } else {
            liveChannelsButton.setOnClickListener(null);
        }
    }

    /**
     * beginDelayedTransition has to be called before the visibility change it should animate; both
     * fades run for 200ms. This view itself is forced VISIBLE, so only controlsRoot fades while
     * the time bar can keep its own controls.
     */
    public void setControlsVisible(int state, boolean isLive) {
        int direction = state == VISIBLE ? Fade.IN : Fade.OUT;
        TransitionManager.beginDelayedTransition(controlsRoot, new Fade(direction).setInterpolator(new AccelerateInterpolator()).setDuration(200));
        controlsRoot.setVisibility(state);
        setVisibility(VISIBLE);
        TransitionManager.beginDelayedTransition(timeBar, new Fade(direction).setInterpolator(new AccelerateInterpolator()).setDuration(200));
        if (state == VISIBLE) {
            timeBar.showControls(isLive);
        } else {
            timeBar.setControlsVisibility(isLive && !isFullscreen);
        }
    }

    /**
     * Stores isLive for later setFullscreen calls. The time bar is visible and clickable only for
     * live content that is not shown inline in a window; for example, live inline non-fullscreen
     * gives INVISIBLE and not clickable. The title text is taken from the item's getSubtitle. The
     * subtitle is the lastWatched-to-expiry range, or empty if either end is null, and the image
     * is loaded from getSectionId.
     */
    public void bindContent(PlaybackItem playbackItem, boolean isLive) {
        this.isLive = isLive;
        currentProgramImage.setVisibility(isInline && !isFullscreen ?  GONE : VISIBLE);
        updateControlsLayout(isLive);
        timeBarPlaceholder.setVisibility(GONE);
        liveLabel.setVisibility(isInline && !isFullscreen && isTablet? GONE : VISIBLE);
        pauseButton.setImageResource(R.drawable.ic_stop_button56dp);
        timeBar.setVisibility(isLive && (!isInline || isFullscreen) ? VISIBLE : INVISIBLE);
        timeBar.setClickable(isLive && (!isInline || isFullscreen));
        durationView.setVisibility(GONE);
        positionView.setVisibility(GONE);
        if (isInline && !isFullscreen) {
            titleText.setVisibility(GONE);
            subTitleText.setVisibility(GONE);
        } else {
            titleText.setVisibility(VISIBLE);
            subTitleText.setVisibility(VISIBLE);
            setTitle(playbackItem.getSubtitle());
            DateTime from = playbackItem.getLastWatched();
            DateTime to = playbackItem.getExpiry();
            if (from != null && to != null) {
                setSubTitle(DateUtils.formatTimeRange(from, to));
            } else {
                setSubTitle("");
            }
            setImage(playbackItem.getSectionId());
        }
        timeBar.setTimeDisplay(isLive, true);
    }

    /**
     * Sets isOverlayAd, which makes setFullscreen skip its layout update and lets the bridge
     * forward play/pause. The live-style arrangement is applied through
     * updateControlsLayout(true). Cue point colours are set only when the setting is Boolean.TRUE;
     * null counts as off.
     */
    public void bindAd(PlaybackItem playbackItem, AmazonSsaiVodSettings config) {
        isOverlayAd = true;
        currentProgramImage.setVisibility(GONE);
        timeBarPlaceholder.setVisibility(GONE);
        liveLabel.setVisibility(GONE);
        setTitle(playbackItem.getSubtitle());
        pauseButton.setImageResource(R.drawable.ic_player_pausebutton56dp);
        timeBar.setVisibility(VISIBLE);
        durationView.setVisibility(VISIBLE);
        positionView.setVisibility(VISIBLE);
        timeBar.setTimeDisplay(false, true);

        updateControlsLayout(true);

        if (Boolean.TRUE == config.getAdsCuePointsVisible()) {
            timeBar.setAdMarkerColor(config.unplayedCuePointColour());
            timeBar.setPlayedAdMarkerColor(config.playedCuePointColour());
        }
    }

    /**
     * Returns the button so the caller can attach it to a route selector.
     */
    public MediaRouteButton showCastButton() {
        chromeCastButton.setVisibility(VISIBLE);
        chromeCastButton.setPadding(0, 0, 0, 0);
        return chromeCastButton;
    }

    public void resetTimeBar() {
        timeBar.releaseResources();
    }

    /**
     * The Glide request is tied to this view.
     */
    public void setImage(String imageUrl) {
        Glide.with(this).load(imageUrl).into(currentProgramImage);
    }

    public void setTitle(String text){
        titleText.setText(text);
    }

    public void setSubTitle(String text) {
        subTitleText.setText(text);
    }

    /**
     * Only stores the flag; it takes effect at the next setFullscreen, bindContent or
     * updateControlsLayout.
     */
    public void setInline(boolean isInline) {
        this.isInline = isInline;
    }

    /**
     * Read by setFullscreen and bindContent when they decide whether the live label shows.
     */
    public void setIsTablet(boolean isTablet) {
        this.isTablet = isTablet;
    }

    /**
     * Must be set before the overlay page emits "click", because the bridge calls it without a
     * check.
     */
    public void setOnOverlayAdClickListener(OverlayAdListener listener) {
        overlayAdListener = listener;
    }
}
