/*
 * Base view model for a player screen. It sends playback requests to the shared ExoPlayerManager,
 * keeps a heartbeat session reporting the player position for the current stream, and polls the
 * now-next EPG every minute to rebuild the channel changer list. Heartbeat work and request work
 * are kept in two separate CompositeDisposables, so starting or stopping one leaves the other
 * running, and onCleared clears both. Both the heartbeat and a section request begin by stopping
 * the previous heartbeat session. The members injector fills the public dependency fields after
 * construction.
 */
package com.welmeren.common.presentation.player;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.google.android.exoplayer2.Player;
import com.welmeren.common.R;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.APIResponse;
import com.welmeren.common.data.models.api.PlayerStream;
import com.welmeren.common.data.models.api.models.HeartBeatSettings;
import com.welmeren.common.data.repositories.HeartBeatRepository;
import com.welmeren.common.data.repositories.SectionsRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.configuration.DeviceType;
import com.welmeren.common.presentation.models.HomeUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.newexoplayer.ExoPlayerManager;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.UtilsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public abstract class BaseExoPlayerFragmentViewModel extends BaseViewModel {

    /**
     * Holds the EPG poll and any section playback request. startEpgPolling clears it, which also
     * cancels a section request still waiting on stopSession.
     */
    public CompositeDisposable requestDisposables = new CompositeDisposable();
    /**
     * Holds only the heartbeat chain. It is cleared on every start and stop, so at most one chain
     * is held at a time.
     */
    public CompositeDisposable heartBeatDisposables = new CompositeDisposable();

    public ExoPlayerManager playerManager;

    public HeartBeatRepository heartBeatRepository;

    public FeatureFlagDataSource featureFlagDataSource;

    public ResourceProvider resourceProvider;

    public StreamRepository streamRepository;

    public SectionsRepository sectionsRepository;

    public MutableLiveData<Integer> channelIndex = new MutableLiveData<>();

    public MutableLiveData<List<ChannelChangerItem>> channelChangerItems = new MutableLiveData<>();

    public List<TileItemUiModel> tileItems;

    /** The player view's resize mode, when the screen sets one other than the stream's. */
    public MutableLiveData<Integer> resizeMode = new MutableLiveData<>();

    public MutableLiveData<Integer> getResizeMode() {
        return resizeMode;
    }

    public List<TileItemUiModel> getTileItems() {
        return tileItems;
    }

    public MutableLiveData<Integer> getChannelIndex() {
        return channelIndex;
    }

    @Override
    public void onCleared() {
        super.onCleared();
        requestDisposables.clear();
        heartBeatDisposables.clear();
    }

    public void playItem(PlaybackItem playbackItem) {
        playerManager.addItem(playbackItem);
    }

    /**
     * Starts a heartbeat session for the given content id. playerStream supplies the playback
     * type, and position is in seconds. The Single yields the session id that the interval chain
     * sends with each update.
     */
    private Single<String> requestHeartBeat(String sessionId, PlayerStream playerStream,
                                            long position, Boolean isConnected) throws Exception {

        return heartBeatRepository.startSession(sessionId,
                getPlaybackType(playerStream.getPlaybackItem()), getDeviceType(),
                position);
    }

    public void startHeartBeat(PlayerStream playerStream, Player player) {
        // The old chain is dropped first, so switching streams does not leave the previous
        // interval ticking.
        heartBeatDisposables.clear();

        HeartBeatSettings heartBeatSettings = playerStream.getHeartBeatSettings();

        // Null settings, a disabled flag or an interval of zero or less skips the heartbeat
        // entirely. Because the old chain was already cleared, no heartbeat runs at all in that
        // case.
        if (heartBeatSettings != null && heartBeatSettings.getHeartBeatEnabled() &&
                heartBeatSettings.getHeartBeatInterval() > 0) {

            // The start position is read once, in whole seconds. For example, 12,750 ms becomes
            // 12.
            long position = TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition());

            // TextUtils.isEmpty treats null and "" alike, so either one falls back to
            // getVodUrl, as in the stream request.
            String contentId = TextUtils.isEmpty(playerStream.getPlaybackItem().getPlaybackUrl()) ?
                    playerStream.getPlaybackItem().getVodUrl() : playerStream.getPlaybackItem().getPlaybackUrl();

            // The repository is pointed at this stream's heartbeat URL before any session call.
            heartBeatRepository.init(heartBeatSettings.getHearBeatUrl());

            // The old session is stopped before the new one starts. If either call fails,
            // retryWhen waits one interval and then resubscribes from stopSession. Once a session
            // id arrives, switchMap emits it every interval seconds: with 30, the first update
            // goes out 30 s after the start and then every 30 s. The player position is read on
            // the main thread, and updateSession then runs on io. Its errors become an empty
            // APIResponse, so one failed update does not end the ticking.
            heartBeatDisposables.add(heartBeatRepository.stopSession()
                    .flatMap(isConnected -> requestHeartBeat(contentId, playerStream,
                            position, isConnected))
                    .toObservable()
                    .retryWhen(errors -> errors.flatMap(err -> Observable.timer(
                            heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)))
                    .switchMap(sessionId -> Observable.interval(
                            heartBeatSettings.getHeartBeatInterval(), TimeUnit.SECONDS)
                            .map(t -> sessionId))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .map(o -> new Pair<>(o,
                            TimeUnit.MILLISECONDS.toSeconds(player.getCurrentPosition())))
                    .observeOn(Schedulers.io())
                    .flatMap(objects -> {
                        return heartBeatRepository.updateSession(objects.first, objects.second)
                                .onErrorReturnItem(new APIResponse<>());
                    })
                    .subscribe(response -> {
                    }, Throwable::printStackTrace));

        }
    }

    public void switchChannel(PlaybackItem playbackItem, List<TileItemUiModel> tileItems) {
        playerManager.addPlaylistItems(playbackItem, tileItems);
    }

    public void startPlayback(PlaybackItem playbackItem, long startPosition, String seriesId) {
        playerManager.playItemAtPosition(playbackItem, startPosition);
    }

    public void requestSectionPlayback(SectionUiModel sectionUiModel) {
        // Playback starts only after the current heartbeat session has been stopped successfully.
        // If that call fails, the stack trace is printed and nothing plays.
        requestDisposables.add(heartBeatRepository.stopSession()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(isConnected -> {
                    playSection(sectionUiModel, isConnected);
                }, Throwable::printStackTrace));
    }

    private void playSection(SectionUiModel sectionUiModel,
                             Boolean isConnected) throws Exception {
        PlaybackItem playbackItem = PlaybackItem.fromSection(sectionUiModel);
        // A section always starts from position 0 with an empty series id.
        startPlayback(playbackItem, 0,"");
    }

    public final String getPlaybackType(PlaybackItem playbackItem) {
        // LIVE, PROGRAMME and LIVE_EVENT map to "live", and REPLAY maps to "replay". Every other
        // tile type falls back to "show".
        if (playbackItem.getTileType() == TileType.LIVE ||
                playbackItem.getTileType() == TileType.PROGRAMME ||
                playbackItem.getTileType() == TileType.LIVE_EVENT) {
            return "live";
        } else if (playbackItem.getTileType() == TileType.REPLAY) {
            return "replay";
        } else {
            return "show";
        }
    }

    public final String getDeviceType() {
        // Any device id other than the mobile one reports "androidtv".
        return Utils.getDeviceType(resourceProvider.getContext()) != DeviceType.ANDROID_MOBILE.getDeviceId()
                ? "androidtv" : "android";
    }

    public void setTileItems(List<TileItemUiModel> tileItems) {
        this.tileItems = tileItems;
    }

    public void startEpgPolling(PlayerStream playerStream) {
        // Clearing first stops any earlier poll, so repeated calls do not stack pollers. It also
        // drops any pending section request held in the same container.
        requestDisposables.clear();

        // repeatWhen resubscribes one minute after each successful completion. An error ends the
        // subscription, and polling stays stopped until this method is called again.
        requestDisposables.add(sectionsRepository.getSectionsFor(resourceProvider.getString(R.string.q)
                + "epg-nocache/now-next")
                .repeatWhen((o) -> o.delay(1L, TimeUnit.MINUTES))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(homeUiModel -> {
                    postChannelChangerItems(playerStream, homeUiModel);
                }, Throwable::printStackTrace));
    }

    private void postChannelChangerItems(PlayerStream playerStream, HomeUiModel homeUiModel) {
        // A fresh list is built on every poll, so each posted value fully replaces the previous
        // one.
        List<ChannelChangerItem> channelChangerItems = new ArrayList<>();

        for (SectionUiModel section : homeUiModel.getSections()) {
            // Only the first tile decides the access flags, so a section with no tiles is
            // skipped.
            if (section.getTiles().isEmpty()) {
                continue;
            }
            TileItemUiModel tile = section.getTiles().get(0);
            boolean isSso = UtilsKt.shouldShowPadlock(tile.getEntitlements(),
                    accountDataSource.getSubscriptions(), tile.getTileType().getStringValue(),
                    accountDataSource, featureFlagDataSource);

            boolean isFreeContent = UtilsKt.shouldShowFreeTag(tile.getEntitlements(), tile.getTileType().getStringValue(),
                    accountDataSource, featureFlagDataSource);

            boolean hasContentAccess = AuthUtils.hasAccess(tile.getEntitlements(), accountDataSource,
                    featureFlagDataSource);

            // A section with a null id is never current. Otherwise it matches on the playback
            // item's playback id or its section id.
            boolean isCurrentStream = section.getId() != null && (section.getId()
                    .equals(playerStream.getPlaybackItem().getPlaybackUrl()) ||
                    section.getId().equals(playerStream.getPlaybackItem().getSectionId()));

            ChannelChangerItem item = new ChannelChangerItem(section, isCurrentStream,
                    isSso, isFreeContent, hasContentAccess);

            channelChangerItems.add(item);
        }

        // postValue delivers the list to observers on the main thread from any calling thread. A
        // response with no sections, or only empty ones, posts an empty list.
        this.channelChangerItems.postValue(channelChangerItems);
    }

    public void stopHeartBeat() {
        // The chain is cleared before the stop call, so no further updates go out for the old
        // session. The stop call's subscription is not added to either container.
        heartBeatDisposables.clear();
        heartBeatRepository.stopSession().subscribe(isConnected -> {
        }, Throwable::printStackTrace);
    }
}
