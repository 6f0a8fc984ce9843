/*
 * Abstract ExoPlayer fragment that plays either a downloaded item or an online playlist, drives
 * ads through ExternalAdsManager, and shows a countdown overlay before moving to the next media
 * item. Player listeners push media items, ad state and play-next requests into Rx subjects. A
 * handler task feeds the content position in seconds into positionSubject and the inactivity
 * countdown once a second. handleStreamChange reacts to each new media item: it seeks, starts
 * heartbeats and wires the overlay pipeline, which reduces position, ad and play-next signals to
 * overlay states. Subclasses supply the overlays, the item and track callbacks and the view model.
 * FragmentLifecycleObserver creates the view model and adsManager, which initializePlayer then
 * uses.
 */
package com.welmeren.common.presentation.player;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.Tracks;
import com.google.android.exoplayer2.source.dash.manifest.DashManifest;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.ExternalProductOverlayData;
import com.welmeren.common.data.repositories.YouboraRepository;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.newexoplayer.ExternalAdsManager;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;

import com.welmeren.common.analytics.AnalyticsManager;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;

import com.welmeren.clientspecific.freewheelads.FreewheelAdView;
import com.welmeren.common.utils.ActivityUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.PublishSubject;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import resources.AppConstants;
import resources.LayoutIds;
import resources.DimenIds;
import resources.IconResIds;
import resources.StyleIds;
import resources.ViewIds;

import timber.log.Timber;

import com.welmeren.common.utils.ResourceProvider;

public abstract class BaseExoPlayerFragment extends PlayerFragment {
    // States emitted by the play-next overlay pipeline.
    private static final int PLAYER_RUNNING = 0;
    private static final int COUNTDOWN = 1;
    private static final int OVERLAY_ADS_SHOWING = 2;
    /**
     * NEXT_TILE comes only from buildCountdown when a countdown runs to its end, and handleAdState
     * turns it into skipToNextItem.
     */
    private static final int NEXT_TILE = 4;

    /**
     * Set by BackPressCallback; once true, player errors other than falling behind the live window
     * no longer open the error dialog.
     */
    protected boolean backPressed;
    protected View rootView;
    protected FrameLayout overlayFrame;
    protected ProgressBar progressBar;
    protected ImageView logoView;
    protected TextView overlayButton;
    protected TextView adLabel;
    protected TextView titleView;
    protected TextView subtitleView;
    protected TextView countdownLabel;
    protected ViewGroup overlayPanel;
    protected ViewGroup slidingPanel;
    protected ViewGroup nextPanel;
    protected ImageView posterView;
    protected ImageView closeButton;
    /**
     * Read from the is_inline_player argument; together with playbackPaused it keeps the DONE and
     * MIDROLL_ENDED ad states from resuming content the user paused.
     */
    protected boolean inlinePlayer;
    protected FreewheelAdView progressView;
    protected AnalyticsManager analyticsTracker;
    /**
     * Built in FragmentLifecycleObserver.onCreate rather than here, so the lifecycle methods and
     * initializePlayer that call it depend on that observer having run.
     */
    protected ExternalAdsManager adsManager;
    protected YouboraRepository playbackRepository;
    protected FeatureFlagDataSource adSettings;
    protected AccountDataSource configManager;
    protected ResourceProvider stringResolver;
    abstract public void showOverlayAds(String adUrl);
    /**
     * Called from the tracking player's media transitions, from the online player's STATE_READY
     * and from handleStreamChange, so a subclass can receive the same item more than once.
     */
    abstract public void onPlaybackItemChanged(PlaybackItem playbackItem, Player channelChanger);
    /**
     * Called from handleStreamChange after the seek and heartbeat start; a first-item ident
     * returns before reaching it.
     */
    abstract public void onStreamReady(PlayerStream playerStream, Player channelChanger);
    public abstract void showPromoOverlay(ExternalProductOverlayData models);
    public abstract void showBannerOverlay(ExternalProductOverlayData products);
    public abstract void showTitleOverlay(ExternalProductOverlayData products);
    public abstract void showInfoOverlay(ExternalProductOverlayData product);
    /**
     * Called on each STATE_READY of the online player for a non-live current item, which includes
     * the return to READY after buffering.
     */
    public abstract void onPlaybackStarted();
    /**
     * Receives renderer indexes, or -1 for audio when there are fewer than two audio groups to
     * choose from and -1 for text when there is no text group at all.
     */
    public abstract void onTracksSelected(int audioRenderer, int textRenderer);
    /**
     * Called only from handleStreamChange, with "vod", for streams whose tile type is not live,
     * programme or live event.
     */
    public abstract void trackPlaybackEvent(String streamType, PlaybackItem playbackItem);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // currentItem seeds startPlayback in initializePlayer and is replaced whenever a stream's
        // PlaybackItem arrives through the player.
        currentItem = readPlaybackItemArg();
        // Bundle.getString returns null for a missing key, so this replaces the "" default.
        // initializePlayer picks the download path only when the id is non-null.
        downloadId = getArguments().getString("EXTRA_DOWNLOAD");
        analyticsOrigin = getArguments().getString("analyticsOrigin");
        inlinePlayer = getArguments().getBoolean("is_inline_player");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        playerManager.releaseAll();
        adsManager.pauseAds();
    }

    @Override
    public void onPause() {
        // Ads are stopped and the analytics hook runs before super.onPause, while onResume
        // restarts ads only after super.onResume.
        adsManager.stopAds();
        stopAnalytics();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        adsManager.playAds();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Releasing on every stop means the next initializePlayer builds a new player. It resumes
        // from lastPosition, which releasePlayer saved.
        playerManager.releaseAll();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so setOverlayImage can find image views by id later.
        this.rootView = view;

        playerView = view.findViewById(ViewIds.playerView);
        loadingSpinner = view.findViewById(ViewIds.loadingSpinner);
        // Overlay content goes into the player view's own overlay frame, which sits above the
        // video surface.
        overlayFrame = playerView.getOverlayFrameLayout();
        playIcon = view.findViewById(ViewIds.playIcon);
        pauseIcon = view.findViewById(ViewIds.pauseIcon);
        nextIcon = view.findViewById(ViewIds.nextIcon);
        previousIcon = view.findViewById(ViewIds.previousIcon);
        castIcon = view.findViewById(ViewIds.castIcon);
        progressBar = view.findViewById(ViewIds.progressBar);
        logoView = view.findViewById(ViewIds.logoView);
        overlayButton = view.findViewById(ViewIds.overlayButton);
        adLabel = view.findViewById(ViewIds.adLabel);
        titleView = view.findViewById(ViewIds.titleView);
        subtitleView = view.findViewById(ViewIds.subtitleView);
        countdownLabel = view.findViewById(ViewIds.countdownLabel);
        overlayPanel = view.findViewById(ViewIds.overlayPanel);
        slidingPanel = view.findViewById(ViewIds.slidingPanel);
        nextPanel = view.findViewById(ViewIds.nextPanel);
        posterView = view.findViewById(ViewIds.posterView);
        closeButton = view.findViewById(ViewIds.closeButton);
        progressView = view.findViewById(ViewIds.progressView);

        // Controls stay off until handleStreamChange enables them for a playable stream; an ident
        // on the first item keeps them off.
        playerView.setUseController(false);

        // Next skips at once, and close finishes the activity. Tapping the overlay or its button
        // pushes true into adPlayingSubject. Past the threshold with no play-next request,
        // computeAdState then returns OVERLAY_ADS_SHOWING, which cancels a running countdown and
        // hides the panel.
        nextPanel.setOnClickListener(this::onNextClicked);
        closeButton.setOnClickListener(this::onCloseClicked);
        overlayPanel.setOnClickListener(this::onOverlayClicked);
        overlayButton.setOnClickListener(this::onControlsClicked);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        FragmentActivity activity = getActivity();
        if(activity != null) {
            // The observer gets onCreate once the activity lifecycle is at least CREATED,
            // immediately if it already is, and removes itself there. Each restored view state
            // therefore adds one observer that runs one time.
            activity.getLifecycle().addObserver(new FragmentLifecycleObserver(this, activity));
        }
    }

    /**
     * Subclass hook run from onPause before the fragment pauses; it does nothing by default.
     */
    protected void stopAnalytics() {

    }

    private void applyResizeMode(String resizeMode) {
        // Empty or unknown names fall back to FIT. For example, "RESIZE_MODE_ZOOM" gives
        // RESIZE_MODE_ZOOM, but "zoom" gives FIT because the switch matches exact, case-sensitive
        // strings.
        int resizeModeValue = AspectRatioFrameLayout.RESIZE_MODE_FIT;
        if(!TextUtils.isEmpty(resizeMode)) {
            switch(resizeMode) {
                case "RESIZE_MODE_FILL":
                    resizeModeValue = AspectRatioFrameLayout.RESIZE_MODE_FILL;
                    break;
                case "RESIZE_MODE_ZOOM":
                    resizeModeValue = AspectRatioFrameLayout.RESIZE_MODE_ZOOM;
                    break;
                case "RESIZE_MODE_FIXED_WIDTH":
                    resizeModeValue = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH;
                    break;
                case "RESIZE_MODE_FIXED_HEIGHT":
                    resizeModeValue = AspectRatioFrameLayout.RESIZE_MODE_FIXED_HEIGHT;
                    break;
                default:
                    break;
            }
        }

        // Before onViewCreated has run, playerView is null and nothing is applied.
        if(playerView != null)
            playerView.setResizeMode(resizeModeValue);
    }

    /**
     * Builds the player used for downloads. Unlike createOnlinePlayer it starts no position
     * updater, overlay pipeline or pause subscription, so download playback gets no play-next
     * countdown and no inactivity dialog.
     */
    protected ExoPlayer createTrackingPlayer() {
        ExoPlayer exoPlayer = playerManager.createDefaultPlayer();

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // Each media item carries its PlayerStream as the local configuration tag, and the
                // cast requires that tag type.
                if(mediaItem != null && mediaItem.localConfiguration != null) {
                    PlayerStream playerStream = (PlayerStream) mediaItem.localConfiguration.tag;
                    currentItem = playerStream.getPlaybackItem();

                    BaseExoPlayerFragment.this.onPlaybackItemChanged(currentItem, exoPlayer);
                }
            }

            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // Only user play and pause toggles count, and only once the position has left 0.
                // The first play() call, which ExoPlayer reports as a user request, is therefore
                // not tracked as a play.
                if(reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && playerView.getPlayer() != null && playerView.getPlayer().getContentPosition() != 0) {
                    if (playWhenReady) {
                        // The second argument is true whenever a non-empty download id is set,
                        // which is the download path.
                        analyticsTracker.trackPlay(currentItem, !TextUtils.isEmpty(downloadId));
                    } else {
                        analyticsTracker.trackPause(currentItem, !TextUtils.isEmpty(downloadId));
                    }
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                if (state == Player.STATE_READY) {
                    // Reported on every READY, including after each rebuffer, with true as the
                    // last argument; handleStreamChange reports the same item with false.
                    analyticsTracker.trackPlaybackStarted(currentItem, getAnalyticsLabel(currentItem), "player", true);
                }
            }
        });

        return exoPlayer;
    }

    /**
     * Builds the primary player bound to playerView and wires its listener, the one-second
     * position updater and the media-item subscription that drives handleStreamChange;
     * releasePlayer removes the updater and clears the subscription.
     */
    private ExoPlayer createOnlinePlayer() {
        ExoPlayer exoPlayer = playerManager.initPrimaryPlayer(playerView, isTabletLayout());

        exoPlayer.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int state) {
                // With an ad showing, the end of the content hands over to releaseAds; otherwise
                // the screen closes when the playlist has nothing after this item.
                if (state == Player.STATE_ENDED) {
                    if(adsManager.isAdShowing()) {
                        adsManager.releaseAds();
                    } else if(!exoPlayer.hasNextMediaItem()) {
                        finishActivity();
                    }
                } else if(state == Player.STATE_READY) {
                    // Only items tagged with a PlayerStream are reported. The live check then
                    // reads currentItem, and live, programme and live-event items skip
                    // onPlaybackStarted.
                    if(exoPlayer.getCurrentMediaItem() != null && exoPlayer.getCurrentMediaItem().localConfiguration != null && exoPlayer.getCurrentMediaItem().localConfiguration.tag instanceof PlayerStream) {
                        PlaybackItem playbackItem = ((PlayerStream) exoPlayer.getCurrentMediaItem().localConfiguration.tag).getPlaybackItem();
                        onPlaybackItemChanged(playbackItem, exoPlayer);
                        boolean isLive = currentItem.getTileType() == TileType.LIVE || currentItem.getTileType() == TileType.PROGRAMME || currentItem.getTileType() == TileType.LIVE_EVENT;
                        if (!isLive) {
                            onPlaybackStarted();
                        }
                    }
                }
            }

            @Override
            public void onPlayerError(@NonNull PlaybackException error) {
                // Falling behind the live window is recovered in place. The current item is set
                // again with resetPosition true, so playback restarts at the stream's default
                // position instead of the stale one.
                if(error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                    Timber.tag("Exoplayer").w("BehindLiveWindowException, restarting stream");
                    exoPlayer.prepare();
                    if(exoPlayer.getCurrentMediaItem() != null) {
                        exoPlayer.setMediaItem(exoPlayer.getCurrentMediaItem(), true);
                    }
                    exoPlayer.play();
                } else if(!backPressed){
                    playerView.setUseController(false);

                    Dialog dialog = new AlertDialog.Builder(getContext(), StyleIds.ERROR_DIALOG)
                            .setView(LayoutIds.errorDialogLayout)
                            .setOnDismissListener((this::onDialogDismissed))
                            .show();
                    String errorMessage = stringResolver.getString(AppConstants.ERROR_TITLE);
                    ((AppCompatTextView) dialog.findViewById(ViewIds.dialogTitle)).setText(errorMessage);

                    // The cause's message becomes the detail line. With no cause, or an empty
                    // message, that line is hidden and only the title shows.
                    String errorDetails = (error.getCause() != null) ? error.getCause().getMessage() : "";
                    AppCompatTextView dialogMessage = dialog.findViewById(ViewIds.dialogMessage);

                    if (TextUtils.isEmpty(errorDetails)) {
                        dialogMessage.setVisibility(GONE);
                    } else {
                        dialogMessage.setText(errorDetails);
                        dialogMessage.setVisibility(VISIBLE);
                    }

                    Button dialogButton = dialog.findViewById(ViewIds.dialogButton);
                    dialogButton.setText(stringResolver.getString(AppConstants.RETRY_BUTTON));
                    dialogButton.setOnClickListener(view -> dismissDialog(dialog, view));
                }
            }

            private void onDialogDismissed(DialogInterface dialogInterface) {
                finishActivity();
            }


            @Override
            public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {
                // This reason comes from pause-at-end-of-items, which onAdStateChanged turns on at
                // LOADED. An ad showing releases the ads, and no next item closes the screen.
                // Otherwise playNextSubject gets true, which makes computeAdState return
                // COUNTDOWN.
                if(reason == Player.PLAY_WHEN_READY_CHANGE_REASON_END_OF_MEDIA_ITEM) {
                    if(adsManager.isAdShowing()) {
                        adsManager.releaseAds();
                    } else {
                        if(!exoPlayer.hasNextMediaItem()) {
                            finishActivity();
                        } else {
                            playNextSubject.onNext(true);
                        }
                    }
                } else if(reason == Player.PLAY_WHEN_READY_CHANGE_REASON_USER_REQUEST && playerView.getPlayer() != null && playerView.getPlayer().getContentPosition() != 0) {
                    if (playWhenReady) {
                        analyticsTracker.trackPlay(currentItem, !TextUtils.isEmpty(downloadId));
                    } else {
                        analyticsTracker.trackPause(currentItem, !TextUtils.isEmpty(downloadId));
                    }

                    // playbackPaused keeps the user's last toggle so the DONE ad state won't
                    // restart an inline player the user paused.
                    playbackPaused = !playWhenReady;
                }
            }

            @Override
            public void onMediaItemTransition(@Nullable MediaItem mediaItem, int reason) {
                // Transitions feed mediaItemSubject, whose distinctUntilChanged subscription hands
                // each new item once to handleStreamChange.
                if(mediaItem != null) {
                    mediaItemSubject.onNext(mediaItem);
                }
            }

            private void dismissDialog(Dialog dialog, View view) {
                dialog.dismiss();
            }

            @Override
            public void onTimelineChanged(@NonNull Timeline timeline, int reason) {
                // Timeline updates re-send the current item unless an ad is playing. Equal
                // consecutive items are dropped by distinctUntilChanged, so this only has an
                // effect when the item differs from the last one sent.
                if(exoPlayer.getCurrentMediaItem() != null && !exoPlayer.isPlayingAd()) {
                    mediaItemSubject.onNext(exoPlayer.getCurrentMediaItem());
                }

                // manifestType starts at -1 and records 1 for a dynamic DASH manifest and 0 for a
                // static one. Going from dynamic to static, as when a live presentation ends,
                // closes the screen; static followed by dynamic only updates the record.
                if(exoPlayer.getCurrentManifest() instanceof DashManifest) {
                    DashManifest manifest = (DashManifest) exoPlayer.getCurrentManifest();
                    if(!manifest.dynamic && manifestType == 1) {
                        Timber.tag("DashStream").w("Stopping stream because the manifest transitioned from dynamic to static.");
                        finishActivity();
                    } else {
                        manifestType = manifest.dynamic ? 1 : 0;
                    }
                }

                // The duration can change with the timeline, so the play-next threshold is
                // recomputed on every timeline change.
                updatePlayNextThreshold(exoPlayer);
            }

            @Override
            public void onTracksChanged(@NonNull Tracks tracks) {
                int audioRenderer = -1;
                int textRenderer = -1;
                // If several renderers share a type, the last matching index wins.
                for(int i = 0; i < exoPlayer.getRendererCount(); i++) {
                    if(exoPlayer.getRendererType(i) == C.TRACK_TYPE_AUDIO) {
                        audioRenderer = i;
                    }

                    if(exoPlayer.getRendererType(i) == C.TRACK_TYPE_TEXT) {
                        textRenderer = i;
                    }
                }

                // Audio is offered only with two or more track groups to choose between, and text
                // with at least one. For example, one audio group and two subtitle groups give
                // (-1, textIndex).
                audioRenderer = hasMultipleTracks(exoPlayer, audioRenderer) ? audioRenderer : -1;
                textRenderer = hasTracks(exoPlayer, textRenderer) ? textRenderer : -1;

                onTracksSelected(
                        audioRenderer,
                        textRenderer
                );

                // Track changes also report whether an ad is playing, which feeds the overlay
                // pipeline's ad signal.
                adPlayingSubject.onNext(exoPlayer.isPlayingAd());
            }
        });

        // The position updater runs once a second from here until releasePlayer removes it.
        handler.post(positionUpdater);

        // Each new player adds another subscription. releasePlayer clears them all.
        disposables.add(mediaItemSubject.distinctUntilChanged()
                .subscribe((mediaItem) -> {
                    onMediaItemReady(exoPlayer, mediaItem);
                }, Throwable::printStackTrace));

        return exoPlayer;
    }

    private void subscribeToPauseRequests() {
        // distinctUntilChanged plus the true filter opens the dialog once when the countdown is
        // spent. It opens again only after a false, that is a reset followed by a playing tick,
        // has come through.
        disposables.add(pauseRequests.distinctUntilChanged()
                .filter(BaseExoPlayerFragment::isTrue)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((pause) -> {
                    showResumeDialog(pause);
                }, Throwable::printStackTrace));
    }

    /**
     * Calls the four subclass overlays in a fixed order: title, banner, promo, then info.
     */
    public void showProductOverlay(ExternalProductOverlayData overlayData) {
        showTitleOverlay(overlayData);
        showBannerOverlay(overlayData);
        showPromoOverlay(overlayData);
        showInfoOverlay(overlayData);
    }

    private void onNextClicked(@NonNull View view) {
        skipToNextItem();
    }

    private void onCloseClicked(@NonNull View view) {
        getActivity().finish();
    }

    private void onOverlayClicked(@NonNull View view) {
        adPlayingSubject.onNext(true);
    }

    private void onControlsClicked(@NonNull View view) {
        adPlayingSubject.onNext(true);
    }

    private void prepareStream(PlayerStream playerStream) {
    }

    private void onMediaItemReady(ExoPlayer exoPlayer, MediaItem mediaItem) {
        handleStreamChange(exoPlayer, mediaItem);
    }

    /**
     * Runs once per distinct media item of the online player. It records the item, requests its
     * ad, positions playback, starts the heartbeat and notifies the subclass. It then sets up what
     * comes next: seeding the playlist or queueing the stream's play-next item and, when a next
     * media item exists, the countdown overlay for it.
     */
    private void handleStreamChange(ExoPlayer exoPlayer, MediaItem mediaItem) {
        if(mediaItem.localConfiguration != null && mediaItem.localConfiguration.tag instanceof PlayerStream) {
            PlayerStream playerStream = (PlayerStream) mediaItem.localConfiguration.tag;
            // Streams without a PlaybackItem are ignored entirely: no resize, ads, seek or
            // play-next setup.
            if(playerStream.getPlaybackItem() == null) {
                return;
            }

            prepareStream(playerStream);
            applyResizeMode(playerStream.getResizeMode());
            PlaybackItem playbackItem = playerStream.getPlaybackItem();
            currentItem = playbackItem;
            analyticsTracker.trackPlaybackStarted(playbackItem, getAnalyticsLabel(playbackItem), "player", false);

            // Ads are re-armed and a new ad is requested for every stream, with the duration cut
            // to whole seconds, so 1799.7 is passed as 1799.
            adsManager.continueAds();
            adsManager.requestAd(currentItem.getPlaybackUrl(), (int) currentItem.getDurationSeconds(), currentItem.getTileType());

            // An ident at index 0 keeps the controller off and returns here. The seek, heartbeat,
            // callbacks and play-next setup then run only when a later item arrives.
            if(!TextUtils.isEmpty(playerStream.getIdentUrl()) && exoPlayer.getCurrentMediaItemIndex() == 0) {
                playerView.setUseController(false);
                return;
            }

            playerView.setUseController(true);
            TileType tileType = playerStream.getPlaybackItem().getTileType();
            boolean isLive = tileType == TileType.LIVE || tileType == TileType.PROGRAMME || tileType == TileType.LIVE_EVENT;

            if (isLive) {
                // Live types start at the default position. They poll the EPG only when the
                // channel changer config exists and its flag is explicitly true, so a null flag
                // counts as off.
                exoPlayer.seekToDefaultPosition();

                if(configManager.getChannelChanger() != null && Boolean.TRUE.equals(configManager.getChannelChanger().getChannelChangerEnabled())) {
                    playlistManager.startEpgPolling(playerStream);
                }
            } else {
                // A saved lastPosition from releasePlayer takes precedence.
                long position = (lastPosition == 0L) ? ((playerStream.getPlaybackItem().getProgress() > 0.95) ? 0L : playerStream.getPlaybackItem().getDurationMillis()) : lastPosition;
                // With no saved position, progress above 0.95 restarts at 0. For example, progress
                // 0.97 seeks to 0, while 0.5 seeks to getDurationMillis(); a saved lastPosition of
                // 120000 ms is used as is.
                exoPlayer.seekTo(position);

                trackPlaybackEvent("vod", currentItem);
            }

            // The heartbeat starts for every stream that gets past the ident check and is stopped
            // in releasePlayer.
            playlistManager.startHeartBeat(playerStream, exoPlayer);

            onPlaybackItemChanged(playerStream.getPlaybackItem(), exoPlayer);
            onStreamReady(playerStream, exoPlayer);
            // Overlay ads need both the feature flag and a non-empty overlay URL.
            maybeShowOverlayAds(playerStream);

            // Without a play-next item from the stream, the view model's tile list is seeded once,
            // from EXTRA_PLAY_NEXT or else an empty list. switchChannel is then called with that
            // list when the player has no next media item.
            if(playerStream.getPlayNextItem() == null) {
                if(playlistManager.getTileItems() == null) {
                    ArrayList<TileItemUiModel> playlist = getArguments() != null && getArguments().get("EXTRA_PLAY_NEXT") != null
                            ? getArguments().getParcelableArrayList("EXTRA_PLAY_NEXT")
                            : new ArrayList<>();
                    playlistManager.setTileItems(playlist);
                }

                if(!exoPlayer.hasNextMediaItem()) {
                    playlistManager.switchChannel(null, playlistManager.getTileItems());
                }

                // Clear play next disposables to wait for the next stream.
                playNextDisposables.clear();
            } else {
                // A play-next item with an empty uvid is ignored; otherwise it is converted to a
                // PlaybackItem and passed to playItem.
                if(!TextUtils.isEmpty(playerStream.getPlayNextItem().getUvid())) {
                    PlaybackItem nextItem = PlaybackItem.fromPlayNextResponse(playerStream.getPlayNextItem());
                    playlistManager.playItem(nextItem);
                }
            }

            // A following media item gets a fresh threshold and an overlay subscription aimed at
            // that item. playNextSubject, a PublishSubject, is prefixed with false so
            // combineLatest can emit before any play-next request. With no following item, an
            // OVERLAY_ADS_SHOWING event with false and no item restores the controller and hides
            // the panel.
            if(exoPlayer.hasNextMediaItem()) {
                updatePlayNextThreshold(exoPlayer);

                subscribeToPlayNext(
                        positionSubject,
                        adPlayingSubject.startWith(false),
                        playNextSubject.startWith(false),
                        exoPlayer.getMediaItemAt(exoPlayer.getNextMediaItemIndex())
                );
            } else {
                applyOverlayState(new OverlayEvent(OVERLAY_ADS_SHOWING, false), null);
            }
        }
    }

    private void maybeShowOverlayAds(PlayerStream stream) {
        if(adSettings.isOverlayAdsEnabled() && !TextUtils.isEmpty(stream.getOverlayAdsUrl())) {
            showOverlayAds(stream.getOverlayAdsUrl());
        }
    }

    /**
     * Maps tile types to analytics labels. For example, RADIO gives "live", REPLAY gives "replay",
     * and any type not listed gives "show".
     */
    private String getAnalyticsLabel(PlaybackItem playbackItem) {
        switch (playbackItem.getTileType()) {
            case LIVE:
            case PROGRAMME:
            case RADIO:
                return "live";
            case LIVE_EVENT:
                return "event";
            case REPLAY:
                return "replay";
            case SERIES:
                return "series";
            default:
                return "show";
        }
    }

    /**
     * An empty URL does nothing and leaves the view's visibility as it was. Otherwise the view is
     * shown and the image loaded, with the placeholder used both while loading and on failure.
     */
    protected void setOverlayImage(int idImageView, String url) {
        if(!TextUtils.isEmpty(url)) {
            ImageView imageView = rootView.findViewById(idImageView);
            imageView.setVisibility(VISIBLE);
            Glide.with(imageView.getContext())
                    .load(url)
                    .placeholder(IconResIds.placeholder)
                    .error(IconResIds.placeholder)
                    .into(imageView);
        }
    }

    /**
     * Subscribes the overlay pipeline for one upcoming media item. playNextDisposables holds the
     * subscription, so clearing that set in skipToNextItem, handleStreamChange or releasePlayer
     * stops the countdown.
     */
    private void subscribeToPlayNext(Observable<Long> positionSubject,
                                     Observable<Boolean> adPlaying,
                                     Observable<Boolean> playNext,
                                     MediaItem mediaItem) {
        // Convert seconds to milliseconds
        long interval = TimeUnit.SECONDS.toMillis(configManager.getPlayNext().getPlayNextCountdown());

        Observable<OverlayEvent> event = getOverlayStateObservable(positionSubject, adPlaying, playNext, interval);

        // The countdown's interval timer emits on RxJava's computation scheduler, and overlay
        // changes touch views, so events are observed on the main thread.
        playNextDisposables.add(event.observeOn(AndroidSchedulers.mainThread())
                .subscribe((overlayEvent) -> {
                    handleAdState(mediaItem, overlayEvent);
                }, Throwable::printStackTrace));
    }

    private Observable<OverlayEvent> getOverlayStateObservable(Observable<Long> positionSubject, Observable<Boolean> adPlaying, Observable<Boolean> playNext, long interval) {
        // distinctUntilChanged keeps position ticks that leave the state unchanged from restarting
        // a running countdown.
        Observable<Integer> state = Observable.combineLatest(
                positionSubject,
                adPlaying,
                playNext,
                this::computeAdState)
                .distinctUntilChanged();

        // switchMap drops a running countdown as soon as the state changes. The outer
        // combineLatest pairs each resulting state with the latest play-next boolean.
        return Observable.combineLatest(state.switchMap((Integer positionAndState) -> {
            return buildCountdown(interval, positionAndState);
        }), playNext, ((Integer state1, Boolean playNext1) -> {
            return new OverlayEvent(state1, playNext1);
        }));
    }

    /**
     * NEXT_TILE skips right away. Other states update the overlay only when the next item's tag is
     * a TileItemUiModel or a PlaybackItem.
     */
    private void handleAdState(MediaItem mediaItem, OverlayEvent overlayEvent) {
        switch (overlayEvent.state) {
            case PLAYER_RUNNING:
            case COUNTDOWN:
            case OVERLAY_ADS_SHOWING:
                if (mediaItem.localConfiguration != null) {
                    Object tag = mediaItem.localConfiguration.tag;
                    if(tag instanceof TileItemUiModel || tag instanceof PlaybackItem) {
                        applyOverlayState(overlayEvent, tag);
                    }
                }
                break;
            case NEXT_TILE:
                skipToNextItem();
                break;
        }
    }

    /**
     * Position and threshold are both in seconds. With a threshold of 1770, position 1780 gives
     * COUNTDOWN without an ad and OVERLAY_ADS_SHOWING with one, and a play-next request gives
     * COUNTDOWN at any position. A position equal to the threshold falls through to
     * PLAYER_RUNNING.
     */
    private Integer computeAdState(Long position, Boolean adPlaying, Boolean nextTile) {
        if (adPlaying && !nextTile && position > playNextThreshold) {
            return OVERLAY_ADS_SHOWING;
        } else if((position > playNextThreshold && !adPlaying) || nextTile) {
            return COUNTDOWN;
        } else if(position < playNextThreshold && Boolean.TRUE.equals(adPlayingSubject.getValue()) && !playerView.getPlayer().isPlayingAd()) {
            adPlayingSubject.onNext(false);
            return OVERLAY_ADS_SHOWING;
        }

        return PLAYER_RUNNING;
    }

    /**
     * Ignores its argument; it only ever receives the last countdown tick and turns it into
     * NEXT_TILE.
     */
    private static Integer getDefaultStep(Long step) {
        return NEXT_TILE;
    }

    /**
     * Receives tick values 1 to 100 from buildCountdown, so the secondary progress rises by one
     * per tick.
     */
    private void updateSecondaryProgress(Long position) {
        progressBar.setSecondaryProgress(position.intValue());
    }

    /**
     * Draws the play-next overlay for one event. COUNTDOWN slides the panel in and fills it from
     * the item. PLAYER_RUNNING and OVERLAY_ADS_SHOWING hide it again when the event flag is false,
     * and any other state changes nothing.
     */
    private void applyOverlayState(OverlayEvent event, Object item) {
        String subtitle = "";
        String title = "";
        String poster = "";
        String image = "";

        int season = 0;
        int episode = 0;

        // A tile gives its title from getContentId, its subtitle from getAccessibilityLabel, its
        // image from getMetadata, and season and episode from getPosition and getCount, with null
        // read as 0. Its poster comes from currentItem, so currentItem must be set.
        if(item instanceof TileItemUiModel) {
            TileItemUiModel playNextItem = (TileItemUiModel) item;
            title = playNextItem.getContentId();
            subtitle = playNextItem.getAccessibilityLabel();
            poster = currentItem.getSeriesTitle();
            image = playNextItem.getMetadata();
            season = playNextItem.getPosition() != null ? playNextItem.getPosition() : 0;
            episode = playNextItem.getCount() != null ? playNextItem.getCount() : 0;
        } else if (item instanceof PlaybackItem) {
            PlaybackItem playNextItem = (PlaybackItem) item;
            // With a play-next title, that title and the item's subtitle are shown. Without one,
            // the subtitle moves up to the title and the subtitle becomes empty, which later
            // leaves subtitleView's old text in place.
            title = !TextUtils.isEmpty(playNextItem.getPlayNextTitle()) ? playNextItem.getPlayNextTitle() : playNextItem.getSubtitle();
            subtitle = !TextUtils.isEmpty(playNextItem.getPlayNextTitle()) ? playNextItem.getSubtitle() : "";
            poster = !TextUtils.isEmpty(playNextItem.getSeriesTitle()) ? playNextItem.getSeriesTitle() : playNextItem.getImageUrl();
            image = playNextItem.getImageUrl();
            season = playNextItem.getSeason();
            episode = playNextItem.getEpisode();
        }

        float slidingPanelHeight = getResources().getDimensionPixelSize(DimenIds.slidingPanelHeight);

        // The flag switches between two looks: one with the poster and ad label but no title or
        // countdown, and one with the title, countdown label and overlay button.
        boolean isAd = event.flag;
        switch (event.state) {
            case COUNTDOWN:
                overlayPanel.setVisibility(VISIBLE);
                slidingPanel.setVisibility(VISIBLE);

                ObjectAnimator animator =
                        ObjectAnimator.ofFloat(slidingPanel, "translationY", -slidingPanelHeight).setDuration(1000);
                animator.setAutoCancel(true);
                animator.start();

                nextPanel.requestFocus();
                overlayButton.setVisibility(isAd ? INVISIBLE : VISIBLE);
                titleView.setVisibility(isAd ? GONE : VISIBLE);
                subtitleView.setVisibility(isAd ? GONE : VISIBLE);
                countdownLabel.setVisibility(isAd ? INVISIBLE : VISIBLE);
                posterView.setVisibility(isAd ? VISIBLE : INVISIBLE);
                adLabel.setVisibility(isAd ? VISIBLE : GONE);
                playerView.setUseController(false);

                if(item != null) {
                    titleView.setText(title);

                    if(!TextUtils.isEmpty(subtitle)) {
                        // The formatted subtitle, built with the season and episode numbers, is
                        // set only for a non-empty subtitle.
                        String countdownSubtitle = stringResolver.getFormattedString(AppConstants.COUNTDOWN_FORMAT, subtitle, season, episode);
                        subtitleView.setText(countdownSubtitle);
                    }

                    Glide
                            .with(logoView)
                            .load(image)
                            .transform(new RoundedCorners((int) getResources().getDimension(DimenIds.posterCornerRadius)))
                            .into(logoView);
                }

                // With the flag set, the poster is loaded into posterView with its bitmap height
                // set to the view's current height. Otherwise it is only preloaded into Glide's
                // cache.
                if(isAd) {
                    Glide
                            .with(posterView)
                            .load(poster)
                            .transform(new BitmapTransformation() {
                                @Override
                                public Bitmap transform(@NonNull BitmapPool pool,
                                                         @NonNull Bitmap toTransform,
                                                         int outWidth,
                                                         int outHeight) {
                                    toTransform.setHeight(posterView.getHeight());
                                    return toTransform;
                                }

                                @Override
                                public void updateDiskCacheKey(@NonNull MessageDigest digest) {

                                }
                            })
                            .into(posterView);
                } else {
                    Glide
                            .with(posterView)
                            .load(poster)
                            .preload();
                }
                break;
            // These states close the panel and restore the controller only when the flag is false;
            // with it true the panel is left as it is.
            case PLAYER_RUNNING:
            case OVERLAY_ADS_SHOWING:
                if (!isAd) {
                    playerView.setUseController(true);
                    hideOverlayPanel();
                }
                break;
        }
    }

    /**
     * The overlay disappears at once, while the sliding panel slides down by its height over 200
     * ms and becomes GONE when that animation ends.
     */
    public void hideOverlayPanel() {
        float slidingPanelHeight = getResources().getDimensionPixelSize(DimenIds.slidingPanelHeight);
        overlayPanel.setVisibility(GONE);

        ObjectAnimator animator =
                ObjectAnimator.ofFloat(slidingPanel, "translationY", slidingPanelHeight).setDuration(200);
        animator.setAutoCancel(true);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                slidingPanel.setVisibility(GONE);
            }
        });
        animator.start();
    }

    /**
     * Filter for pauseRequests that passes only true, the countdown-spent signal.
     */
    private static boolean isTrue(Boolean pause) {
        return pause;
    }

    /**
     * Live, live-event and programme items keep playing behind the dialog, while others are paused
     * first. The dialog shows in both cases, and ResumeDialogListener then either resets the
     * countdown or closes the screen.
     */
    private void showResumeDialog(Boolean pause) {
        if(currentItem != null
                && currentItem.getTileType() != TileType.LIVE
                && currentItem.getTileType() != TileType.LIVE_EVENT
                && currentItem.getTileType() != TileType.PROGRAMME) {
            playerView.getPlayer().setPlayWhenReady(false);
        }
        new TimeoutDialog(getContext(), stringResolver, currentItem, new ResumeDialogListener(this)).show();
    }

    /**
     * Does nothing when the fragment has no activity.
     */
    protected void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Counts track groups at the renderer index. No mapped info yet counts as zero groups, so both
     * checks return false.
     */
    private boolean hasTracks(ExoPlayer exoPlayer, int track) {
        MappingTrackSelector.MappedTrackInfo trackInfo = ((DefaultTrackSelector) exoPlayer
                .getTrackSelector()).getCurrentMappedTrackInfo();
        int trackGroups = trackInfo != null ? trackInfo.getTrackGroups(track).length : 0;
        return trackGroups > 0;
    }

    private boolean hasMultipleTracks(ExoPlayer exoPlayer, int track) {
        MappingTrackSelector.MappedTrackInfo trackInfo = ((DefaultTrackSelector) exoPlayer
                .getTrackSelector()).getCurrentMappedTrackInfo();
        int trackGroups = trackInfo != null ? trackInfo.getTrackGroups(track).length : 0;
        return trackGroups > 1;
    }

    /**
     * Sets playNextThreshold in seconds. For example, content of 1800000 ms with a play-next
     * offset of 45 gives 1755. Without an offset, a positive start offset of 1200 gives 1200.
     * Otherwise a 1800000 ms duration gives 1800 − 30 = 1770. It reads currentItem, which must be
     * set.
     */
    private void updatePlayNextThreshold(Player player) {
        if(currentItem.getPlayNextOffset() != null) {
            playNextThreshold = TimeUnit.MILLISECONDS.toSeconds(player.getContentDuration()) - currentItem.getPlayNextOffset();
        } else if (currentItem.getStartOffset() != null && currentItem.getStartOffset() > 0) {
            playNextThreshold = currentItem.getStartOffset();
        } else {
            playNextThreshold = TimeUnit.MILLISECONDS.toSeconds(player.getDuration()) - 30;
        }
    }

    /**
     * Tablet layouts use the getAndroidTv value and others the getAndroidMobile value;
     * updateCountdown then spends it one second per playing tick.
     */
    protected void resetCountdownTimer() {
        if(isTabletLayout()) {
            countdownSeconds.set(configManager.getSettings().getCountdownSettings().getAndroidTv());
        } else {
            countdownSeconds.set(configManager.getSettings().getCountdownSettings().getAndroidMobile());
        }
    }

    /**
     * Non-countdown states pass through as a single value. COUNTDOWN is emitted first, then
     * intervalRange ticks 1 to 100 every interval/100 ms from time zero, each one moving the
     * secondary progress. skip(99) keeps only the 100th tick, which becomes NEXT_TILE. For
     * example, a 10 s countdown gives 100 ms ticks and NEXT_TILE at 9.9 s, unless switchMap drops
     * it first.
     */
    private Observable<Integer> buildCountdown(long interval, Integer state) {
        if (state != COUNTDOWN) {
            return Observable.just(state);
        } else {
            return Observable.intervalRange(1, 100, 0, interval / 100, TimeUnit.MILLISECONDS)
                    .doOnNext(this::updateSecondaryProgress)
                    .skip(99)
                    .map(BaseExoPlayerFragment::getDefaultStep).startWith(state);
        }
    }

    protected boolean isLongVideo(Player player) {
        // Define the threshold duration in milliseconds (e.g., 5 minutes)
        long shortVideoThreshold = 5 * 60 * 1000;

        // Get the duration of the current media item in milliseconds
        if (player != null && player.getCurrentTimeline() != null &&
                player.getCurrentMediaItemIndex() < player.getCurrentTimeline().getWindowCount()) {

            Timeline.Window window = new Timeline.Window();
            player.getCurrentTimeline().getWindow(player.getCurrentMediaItemIndex(), window);
            // A window of unknown duration reports C.TIME_UNSET, which is negative, so it does not
            // count as long.
            long durationInMillis = window.getDurationMs();

            // Check if the duration is greater than the threshold
            return durationInMillis > shortVideoThreshold;
        }

        // If the player or timeline is not available, default to considering it not a short video
        return true;
    }

    @Override
    public void initializePlayer() {
        // Nothing happens unless an activity is attached and ActivityUtils reports it ready.
        if(getActivity() != null && ActivityUtils.isActivityReady(getActivity())) {
            ExoPlayer exoPlayer;
            // downloadId is null when EXTRA_DOWNLOAD is absent, which selects online playback; any
            // non-null value, even an empty one, takes the download path.
            if(downloadId != null) {
                // The download player gets only the tracking listeners and starts at once with its
                // controls on.
                exoPlayer = createTrackingPlayer();
                playerManager.playDownload(downloadId);

                exoPlayer.prepare();
                exoPlayer.play();
                playerView.setUseController(true);
            } else {
                exoPlayer = createOnlinePlayer();
                // Playback starts from position 0 with an empty third argument; a saved
                // lastPosition is applied later by handleStreamChange's seek.
                playlistManager.startPlayback(currentItem, 0L, "");

                // Ad state changes drive pausing, resuming, visibility and the overlay's ad signal
                // through onAdStateChanged.
                disposables.add(adsManager.adStateSubject.subscribe(
                        (adState) -> { onAdStateChanged(exoPlayer, adState); },
                        Throwable::printStackTrace));

                subscribeToPauseRequests();

                exoPlayer.prepare();

                // Autoplay happens only on a fresh start with no ad ready. When an ad is ready,
                // content resumes later at the DONE or MIDROLL_ENDED ad state.
                if(lastPosition == 0L && !adsManager.isAdReady()) {
                    exoPlayer.play();
                }
            }

            playerView.setPlayer(exoPlayer);
        }
    }

    private void onAdStateChanged(ExoPlayer exoPlayer, ExternalAdsManager.AdState adState) {
        switch (adState) {
            case LOADED:
                // Pause-at-end is on while an ad shows or another item follows, so reaching the
                // end of an item raises END_OF_MEDIA_ITEM in onPlayWhenReadyChanged instead of
                // continuing straight on.
                exoPlayer.setPauseAtEndOfMediaItems(adsManager.isAdShowing() || exoPlayer.hasNextMediaItem());
                break;
            case PREROLL_ENDED:
                adsManager.resumeAds();
                break;
            // While an ad loads, the video is hidden behind the spinner and content is paused.
            case LOADING:
                playerView.setVisibility(View.GONE);
                loadingSpinner.setVisibility(View.VISIBLE);
                exoPlayer.pause();
                break;
            // At a midroll the content pauses, the manager is told to skipAd, and the overlay
            // pipeline is told an ad is playing.
            case MIDROLL:
                playerView.hideController();
                loadingSpinner.setVisibility(View.VISIBLE);

                exoPlayer.pause();
                adsManager.skipAd();
                adPlayingSubject.onNext(true);
                break;
            case POSTROLL:
                playerView.setVisibility(View.GONE);
                loadingSpinner.setVisibility(View.VISIBLE);
                exoPlayer.pause();
                adPlayingSubject.onNext(true);
                break;
            // MIDROLL_ENDED resumes the ads and then falls through to DONE's steps.
            case MIDROLL_ENDED:
                adsManager.resumeAds();
            case DONE:
                playerView.setVisibility(View.VISIBLE);
                loadingSpinner.setVisibility(View.GONE);
                // An inline player the user paused stays paused; every other case resumes content.
                if(!(inlinePlayer && playbackPaused)) {
                    exoPlayer.play();
                }
                adPlayingSubject.onNext(false);
                break;
            case POSTROLL_ENDED:
                playerView.setVisibility(View.VISIBLE);
                loadingSpinner.setVisibility(View.GONE);
                // After a postroll, a following item starts the play-next countdown through
                // playNextSubject; otherwise the screen closes.
                if(exoPlayer.hasNextMediaItem()) {
                    playNextSubject.onNext(true);
                } else {
                    finishActivity();
                }
                adPlayingSubject.onNext(false);
                break;
            case AWESOME_ADS_BACK_PRESSED:
                // Subscriptions are cleared before the back press is dispatched, so ad state and
                // pause events stop reaching this fragment.
                disposables.clear();
                getActivity().getOnBackPressedDispatcher().onBackPressed();
                break;
            default:
                break;
        }
    }


    /**
     * Saves where playback stood so the next initializePlayer can resume. The updater and all
     * subscriptions stop before the player is stopped.
     */
    @Override
    public void releasePlayer() {
        playlistManager.stopHeartBeat();
        // Whether the player was playing is read before anything is released, so trackStop sees
        // the live state.
        boolean isPlaying = playerManager.getPrimaryPlayer() != null && playerManager.getPrimaryPlayer().isPlaying();
        analyticsTracker.trackStop(currentItem, getAnalyticsLabel(currentItem), !TextUtils.isEmpty(downloadId), isPlaying);

        adsManager.replayAds();

        handler.removeCallbacks(positionUpdater);
        disposables.clear();
        playNextDisposables.clear();

        // lastPosition is used by initializePlayer and handleStreamChange in place of autoplay and
        // the default seek.
        if(playerView.getPlayer() != null) {
            lastPosition = playerView.getPlayer().getContentPosition();
            lastMediaIndex = playerView.getPlayer().getCurrentMediaItemIndex();
        }

        playerManager.releaseResources();
    }

    private void skipToNextItem() {
        adsManager.enableAds();
        // Clearing playNextDisposables stops any running countdown, so it cannot fire NEXT_TILE a
        // second time.
        playNextDisposables.clear();
        hideOverlayPanel();
        // The head of the tile list is dropped as the item is consumed, so [A, B, C] becomes [B,
        // C]; a null or empty list is left unchanged.
        if(playlistManager.getTileItems() != null && !playlistManager.getTileItems().isEmpty()) {
            playlistManager.setTileItems(playlistManager.getTileItems().subList(1, playlistManager.getTileItems().size()));
        }
        playbackRepository.onPlaybackStarted();
        playerView.getPlayer().seekToNextMediaItem();
        playerView.setUseController(true);
        // lastPosition is zeroed so the next item's handleStreamChange picks its start from
        // progress instead of the previous item's saved position.
        lastPosition = 0;
    }

    /**
     * Called from FragmentLifecycleObserver.onCreate, and its result becomes playlistManager.
     */
    public abstract BaseExoPlayerFragmentViewModel createPlaylistManager();

    /**
     * Each resize-mode value the view model emits is applied directly while the fragment's view
     * lifecycle is active, alongside the per-stream value set by applyResizeMode.
     */
    protected final void observeResizeMode() {
        playlistManager.getResizeMode().observe(getViewLifecycleOwner(), this::applyResizeModeValue);
    }

    private void applyResizeModeValue(Integer resizeMode) {
        playerView.setResizeMode(resizeMode);
    }

    /**
     * Also chooses the primary player setup, the countdown setting, the close button's visibility
     * and the overlay button's background.
     */
    public abstract boolean isTabletLayout();

    protected PlaybackItem currentItem;
    protected ExoPlayerManager playerManager;
    protected int manifestType = -1;
    protected BaseExoPlayerFragmentViewModel playlistManager;
    protected StyledPlayerView playerView;
    protected ProgressBar loadingSpinner;
    protected ImageView playIcon = null;
    protected ImageView pauseIcon = null;
    protected ImageView nextIcon = null;
    protected ImageView previousIcon = null;
    protected ImageView castIcon = null;
    private String analyticsOrigin;
    /**
     * Holds the media-item, ad-state and pause subscriptions; releasePlayer clears it and the
     * online path of initializePlayer adds them again.
     */
    protected CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Carries false on each counted second and true on each tick once the countdown is spent.
     */
    private final PublishSubject<Boolean> pauseRequests = PublishSubject.create();
    private final PublishSubject<MediaItem> mediaItemSubject = PublishSubject.create();
    /**
     * A BehaviorSubject, so the overlay pipeline gets the latest position in seconds as soon as it
     * subscribes.
     */
    private final BehaviorSubject<Long> positionSubject = BehaviorSubject.create();

    protected boolean playbackPaused;
    /**
     * Holds 3 hours in seconds (10800) until resetCountdownTimer loads the configured value.
     */
    private volatile AtomicInteger countdownSeconds = new AtomicInteger((int) TimeUnit.HOURS.toSeconds(3));

    /**
     * Bound to the looper of the thread that constructs the fragment, and positionUpdater runs
     * there.
     */
    private Handler handler = new Handler();
    private Runnable positionUpdater = new Runnable() {
        @Override
        public void run() {
            // The position is truncated to whole seconds to match playNextThreshold, so 65400 ms
            // becomes 65. The runnable re-posts itself every second until releasePlayer removes
            // it.
            long position = TimeUnit.MILLISECONDS.toSeconds(playerView.getPlayer().getContentPosition());
            positionSubject.onNext(position);
            progressView.setProgress(position);
            updateCountdown();
            handler.postDelayed(this, 1000L);
        }
    };

    private void updateCountdown() {
        // A second is spent only while playWhenReady is true, so paused time doesn't count.
        // Starting from 3, the true pause request comes on the fourth playing tick and then on
        // every tick, paused or not, until a reset.
        if(countdownSeconds.intValue() > 0 && playerView.getPlayer().getPlayWhenReady()) {
            countdownSeconds.getAndDecrement();
            pauseRequests.onNext(false);
        } else if(countdownSeconds.intValue() <= 0) {
            pauseRequests.onNext(true);
        }
    }

    /**
     * Analytics use !isEmpty, so both null and empty count as online, while initializePlayer's
     * path choice checks only for null.
     */
    private String downloadId = "";
    /**
     * Zero means no saved position, which turns on autoplay in initializePlayer and progress-based
     * seeking in handleStreamChange.
     */
    private long lastPosition = 0L;
    private int lastMediaIndex = 0;

    /**
     * The typed getParcelable exists from API 33; older versions use the untyped call.
     */
    private PlaybackItem readPlaybackItemArg() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return getArguments().getParcelable("EXTRA_VOD", PlaybackItem.class);
        } else {
            return getArguments().getParcelable("EXTRA_VOD");
        }
    }

    /**
     * Starts false and is written by track changes, ad states, overlay taps and computeAdState's
     * reset.
     */
    private BehaviorSubject<Boolean> adPlayingSubject = BehaviorSubject.createDefault(false);

    /**
     * Receives true at the end of an item that has a follower, or after a postroll when another
     * item follows.
     */
    private PublishSubject<Boolean> playNextSubject = PublishSubject.create();
    /**
     * Content position in seconds after which the overlay may count down; it stays 0 until
     * updatePlayNextThreshold first runs.
     */
    private long playNextThreshold;

    /**
     * Only the overlay pipeline lives here, so it can be cleared without touching the
     * subscriptions in disposables.
     */
    private CompositeDisposable playNextDisposables = new CompositeDisposable();
}
