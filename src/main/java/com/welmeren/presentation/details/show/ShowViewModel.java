/*
 * Backs the show details screen. It loads the show into a LiveData stream, works out which actions
 * the info panel offers from entitlement, sign-in, playback-failure and in-app-purchase state, and
 * drives downloads of the shown item. A download request checks entitlement, then the Wi-Fi-only
 * setting, then fetches a link whose result is handed to the DownloadTracker. The tracker's
 * listener callbacks, filtered to the shown id, become DownloadEvent values on downloadEvents. The
 * download path reads the current ShowUiModel value, so a show must have been delivered by
 * loadShow before requestDownload is called.
 */
package com.welmeren.presentation.details.show;

import android.text.TextUtils;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.data.datasources.SharedPrefDataSource;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.data.downloads.DownloadData;
import com.welmeren.common.data.downloads.DownloadEvent;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.api.DownloadsResponse;
import com.welmeren.common.data.models.api.models.StartUpFile;
import com.welmeren.common.data.models.base.SingleLiveData;
import com.welmeren.common.data.repositories.AuthRepository;
import com.welmeren.common.data.repositories.DownloadsRepository;
import com.welmeren.common.data.repositories.StartUpRepository;
import com.welmeren.common.data.repositories.StreamRepository;
import com.welmeren.common.di.component.SSActivityComponent;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.show.BaseShowViewModel;
import com.welmeren.common.utils.DownloadTracker;
import com.welmeren.common.utils.SystemServiceProvider;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class ShowViewModel extends BaseShowViewModel implements DownloadTracker.Listener {

    /**
     * Package-private so ShowViewModel_MembersInjector, in the same package, can assign these
     * dependencies; each stays null until assigned.
     */
    DownloadTracker downloadTracker;
    StartUpRepository startUpRepository;
    StreamRepository streamRepository;
    DownloadsRepository downloadsRepository;
    AuthRepository authRepository;
    SystemServiceProvider systemServiceProvider;
    SharedPrefDataSource sharedPrefDataSource;

    /**
     * Carries each download state change for the shown item: not downloaded, none, queued,
     * progress buckets, paused, removed and errors.
     */
    private SingleLiveData<DownloadEvent> downloadEvents;
    /**
     * Set to true when a download is refused because Wi-Fi-only downloading is on and the device
     * is not on Wi-Fi.
     */
    private SingleLiveData<Boolean> mobileDataWarning;

    /** The shown item (the info panel's or the show page's): its id, title and entitlements. */
    public ShowPayload showPayload;
    private String showId;
    private final MutableLiveData<ShowUiModel> showUiModel = new MutableLiveData<>();
    /** What the info panel offers for the shown item (PLAY_ACTION, LOGIN_ACTION, SUBSCRIBE_ACTION, ...). */
    public final MutableLiveData<List<String>> availableActions = new MutableLiveData<>();
    public final MutableLiveData<Boolean> registerVisible = new MutableLiveData<>();
    private final MutableLiveData<Boolean> playbackErrorState = new MutableLiveData<>();
    private final MutableLiveData<List<SectionUiModel>> nextUp = new MutableLiveData<>();
    private final MutableLiveData<List<SectionUiModel>> related = new MutableLiveData<>();
    private final MutableLiveData<Throwable> error = new MutableLiveData<>();
    private final SingleLiveData<Boolean> loginRequired = new SingleLiveData<>();
    private final SingleLiveData<SubscribeAction> subscribeAction = new SingleLiveData<>();
    /**
     * The running show load, kept so the next loadShow can dispose it before starting another.
     */
    private Disposable showLoad;
    /**
     * Label sent with the back and navigate-up tracking events.
     */
    private String showTitle;

    public ShowViewModel() {
        downloadEvents = new SingleLiveData<>();
        mobileDataWarning = new SingleLiveData<>();
    }

    /**
     * The component must be a ShowActivityComponent; any other type fails the cast with a
     * ClassCastException.
     */
    @Override
    public void inject(SSActivityComponent component) {
        ((ShowActivityComponent)component).inject(this);
    }

    @Override
    protected void onCleared() {
        // The tracker may never have been assigned; when it was, removing the listener stops
        // tracker callbacks reaching a cleared model.
        if (downloadTracker != null) {
            downloadTracker.removeListener(this);
        }
        super.onCleared();
    }

    public void setShowId(String showId) {
        this.showId = showId;
    }

    public MutableLiveData<ShowUiModel> getShowUiModel() {
        return showUiModel;
    }

    /**
     * Loads the show page's show with its resume position, watchlist and download state (settled
     * for 300 ms, as the newer page does); a reload replaces the load before it, a failure goes to
     * the error stream.
     */
    public void loadShow(String showId, String channelId, TileType tileType) {
        // Disposing the earlier load first keeps a slower earlier stream from overwriting the
        // newer show.
        if (showLoad != null) {
            showLoad.dispose();
        }
        // debounce passes a value only after 300 ms with no newer one: emissions at 0, 100 and 200
        // ms yield just the 200 ms value, at about 500 ms. Results are observed on the main thread
        // because LiveData setValue must run there.
        showLoad = observeShowWithTiles(showId, channelId, tileType, false)
                .debounce(300, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(showUiModel::setValue, throwable -> {
                    // An error ends the stream, so the loading flag is cleared here rather than
                    // left on.
                    getLoading().setValue(false);
                    error.setValue(throwable);
                });
        addDisposable(showLoad);
    }

    public void setShowTitle(String showTitle) {
        this.showTitle = showTitle;
    }

    public MutableLiveData<List<SectionUiModel>> getNextUp() {
        return nextUp;
    }

    public MutableLiveData<List<SectionUiModel>> getRelated() {
        return related;
    }

    public MutableLiveData<Throwable> getError() {
        return error;
    }

    /** Emits when a subscribe request needs the viewer signed in first. */
    public MutableLiveData<Boolean> getLoginRequired() {
        return loginRequired;
    }

    public MutableLiveData<SubscribeAction> getSubscribeAction() {
        return subscribeAction;
    }

    /** The shown item's entitlements: what a subscription for it has to grant. */
    public List<String> getSubscriptionOptions() {
        return showPayload == null ? null : showPayload.getEntitlements();
    }

    /**
     * A signed-in viewer is offered the plans. A signed-out one is asked to sign up for free
     * content (on the web when the start-up file names a sign-up page) and to sign in otherwise.
     */
    public void subscribe(List<String> entitlements) {
        // A signed-in viewer always gets SUBSCRIBE, whatever the entitlements. Signed out with
        // entitlements that Utils.hasFreeTag accepts: a cached start-up file with a non-empty web
        // sign-up gives PORTLAND_REGISTER, while no cached file or a null or empty value gives
        // SIGN_UP. Signed out otherwise sets loginRequired.
        if (isLoggedIn()) {
            subscribeAction.setValue(SubscribeAction.SUBSCRIBE);
        } else if (Utils.hasFreeTag(entitlements)) {
            StartUpFile startUpFile = startUpRepository.getCachedStartUpFile();
            subscribeAction.setValue(startUpFile != null && !TextUtils.isEmpty(startUpFile.getWebSignUp())
                    ? SubscribeAction.PORTLAND_REGISTER : SubscribeAction.SIGN_UP);
        } else {
            loginRequired.setValue(true);
        }
    }

    public boolean isPlaybackBlocked() {
        // Boolean.TRUE.equals treats a never-set (null) state as not blocked.
        return Boolean.TRUE.equals(playbackErrorState.getValue());
    }

    /** Logs the show page's view with where it was opened from, its entitlements and duration. */
    public void trackShowViewed(String id, String title, String contentType, String origin,
                                String entitlements, String duration) {
        // Parts are joined with colons in a fixed order: id 42, title Ep, origin home,
        // entitlements free and duration 30 give 42:Ep:home:free:30. A null part is written as
        // null.
        getAnalyticsManager().logEvent(contentType, "view", id + ":" + title + ":" + origin + ":"
                + entitlements + ":" + duration);
    }

    public void trackBackPressed() {
        trackEvent("back", showTitle);
    }

    public void trackNavigateUp(int levels) {
        // Title News with levels 2 sends News:2; before setShowTitle the title part is null.
        trackEvent("navigate_up", showTitle + ":" + levels);
    }

    /** A playback failure of the shown item (true) blocks it until the next successful play. */
    public MutableLiveData<Boolean> getPlaybackErrorState() {
        return playbackErrorState;
    }

    /** Open-access content, or content the signed-in account holds an entitlement to. */
    public boolean isEntitled() {
        // Either check suffices; a missing payload passes a null list to both helpers.
        List<String> entitlements = showPayload == null ? null : showPayload.getEntitlements();
        return Utils.hasOpenAccess(entitlements) || accountDataSource.hasEntitlement(entitlements);
    }

    public boolean isFree() {
        return showPayload != null && Utils.hasFreeTag(showPayload.getEntitlements());
    }

    /**
     * Works out what the shown item offers: play when entitled and playback has not failed,
     * otherwise the content block after a failure, sign-in for a signed-out viewer (free content:
     * the sign-up), and the subscription when in-app purchases are on.
     */
    public void updateActions() {
        // A blocked item offers only the not-allowed action, even when entitled. Signed out, not
        // entitled, free, purchases on gives SIGNUP_FOR_FREE_ACTION then SUBSCRIBE_ACTION; signed
        // in, not entitled, purchases off gives an empty list.
        List<String> actions = new ArrayList<>();
        if (isPlaybackBlocked()) {
            actions.add("NOT_ALLOWED_TO_WATCH_ACTION");
        } else if (isEntitled()) {
            actions.add("PLAY_ACTION");
        } else {
            if (!isLoggedIn()) {
                actions.add(isFree() ? "SIGNUP_FOR_FREE_ACTION" : "LOGIN_ACTION");
            }
            if (featureFlagDataSource.isInAppPurchasesEnabled()) {
                actions.add("SUBSCRIBE_ACTION");
            }
        }
        availableActions.setValue(actions);
    }

    public void startDownload(final String videoId) {
        // The stored-download check reports through onDownloadStatus, or onDownloadError on
        // failure. Adding the listener routes the tracker's later callbacks here until onCleared
        // removes it.
        downloadsRepository.isDownloaded(videoId).subscribe(isDownloaded -> onDownloadStatus(videoId, isDownloaded), this::onDownloadError);
        downloadTracker.addListener(this);
    }

    private void onDownloadStatus(String videoId, Boolean isDownloaded) throws Exception {
        // Stored gives COMPLETED. Neither stored nor tracked gives notDownloaded. Not stored but
        // tracked posts nothing, leaving progress to the listener callbacks. postValue works from
        // whatever thread the check reports on.
        if (isDownloaded) {
            downloadEvents.postValue(DownloadEvent.progress(videoId, DownloadEvent.DownloadPercentage.COMPLETED));
        } else if(!downloadTracker.isTracked(videoId)) {
            downloadEvents.postValue(DownloadEvent.notDownloaded());
        }
    }

    private void onDownloadError(Throwable throwable) throws Exception {
        downloadEvents.postValue(DownloadEvent.notDownloaded());
    }

    public void requestDownload() {
        // Requires a loaded show: the id is read from the current ShowUiModel value.
        final String videoId = getShowUiModel().getValue().getId();
        // Free content may be downloaded even when isEntitled is false; anything else gets a none
        // event.
        if (isEntitled() || isFree()) {
            fetchDownloadLink(videoId);
        } else {
            postNoneEvent();
        }
    }

    private void postNoneEvent() {
        downloadEvents.postValue(DownloadEvent.none());
    }

    private void fetchDownloadLink(String videoId) {
        // A request for a video the tracker already follows cancels it, so the same call toggles a
        // download off. Only new downloads reach the Wi-Fi check.
        if (downloadTracker.isTracked(videoId)) {
            downloadTracker.cancelDownload(videoId);
        } else if (!isDownloadAllowed()) {
            mobileDataWarning.setValue(true);
        } else {
            // map runs on io and turns a response without a link into an error, so network
            // failures and missing links both end in onDownloadLinkError. Results return on the
            // main thread, where setValue is allowed.
            addDisposable(streamRepository.getDownloadStream(videoId)
                    .observeOn(Schedulers.io())
                    .map(ShowViewModel::requireDownloadLink)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(downloadsResponse -> onDownloadLinkReceived(videoId, downloadsResponse)
                            , this::onDownloadLinkError));
        }
    }

    private static DownloadsResponse requireDownloadLink(DownloadsResponse downloadsResponse) throws Exception {
        // Throwing inside map makes RxJava deliver the failure to the subscriber's error callback
        // instead of passing a null link on.
        if (downloadsResponse.getDownloadLink() == null) {
            throw new RuntimeException("Download url return as null from API");
        }
        return downloadsResponse;
    }

    private void onDownloadLinkReceived(String videoId, DownloadsResponse downloadsResponse) throws Exception {
        final String downloadLink = downloadsResponse.getDownloadLink();
        final String downloadLinkExpiryDate = downloadsResponse.getExpiryDate();
        final String downloadlinkValidUntil = downloadsResponse.getDownloadlinkValidUntil();
        // An expired link ends here with no event. A live one first sets NONE progress, then hands
        // the built metadata and URL to the tracker.
        if (!ApiPlatformKt.isExpired(downloadlinkValidUntil)) {
            downloadEvents.setValue(DownloadEvent.progress(videoId, DownloadEvent.DownloadPercentage.NONE));
            DownloadData downloadData = buildDownloadData(downloadLink, downloadLinkExpiryDate,
                    downloadlinkValidUntil);
            downloadTracker.startDownload(downloadData, downloadData.getDownloadUrl());
        }
    }

    private void onDownloadLinkError(Throwable throwable) throws Exception {
        // The failure reaches the UI as an error event carrying the throwable.
        throwable.printStackTrace();
        downloadEvents.setValue(DownloadEvent.error(throwable));
    }

    private boolean isDownloadAllowed() {
        // Allowed unless Wi-Fi-only is set and the device is off Wi-Fi. With the setting off the
        // result is true on any network; with it on, true only on Wi-Fi.
        boolean isWarningEnabled = sharedPrefDataSource.isDownloadWifiOnly();
        boolean wifiNetworkAvailable = Utils.isOnWifi(systemServiceProvider.getConnectivityManager());
        return !isWarningEnabled || wifiNetworkAvailable;
    }

    private DownloadData buildDownloadData(String downloadLink, String downloadLinkExpiryDate, String
            downloadlinkValidUntil) {
        // Metadata comes from the show model current when the link arrives; only the URL, expiry
        // date and valid-until time come from the response.
        ShowUiModel showUiModel = getShowUiModel().getValue();
        return new DownloadData.Builder()
                .id(showUiModel.getId())
                .downloadUrl(downloadLink)
                .title(showUiModel.getTitle())
                .subtitle(showUiModel.getSubtitle())
                .description(showUiModel.getSynopsis())
                .imageUrl(showUiModel.getImageUrl())
                .seriesTitle(showUiModel.getSeriesTitle())
                .seasonTitle(showUiModel.getSeasonTitle())
                .genre(showUiModel.getGenre())
                .duration(showUiModel.getDuration())
                .expiryDate(downloadLinkExpiryDate)
                .seriesId(showUiModel.getSeriesId())
                .seasonId(showUiModel.getSeasonId())
                .channelId(showUiModel.getChannelId())
                .seasonNumber(showUiModel.getSeasonNumber())
                .episodeNumber(showUiModel.getEpisodeNumber())
                .type(getDownloadType(showUiModel))
                .linkValidUntil(downloadlinkValidUntil)
                .build();
    }

    private DownloadData.DownloadType getDownloadType(ShowUiModel showUiModel) {
        // AUDIO tiles download as audio; every other tile type falls to VIDEO.
        switch (showUiModel.getTileType()) {
            case AUDIO:
                return DownloadData.DownloadType.AUDIO;
            default:
                return DownloadData.DownloadType.VIDEO;
        }
    }

    public MutableLiveData<DownloadEvent> getDownloadEvents() {
        return downloadEvents;
    }

    public MutableLiveData<Boolean> getMobileDataWarning() {
        return mobileDataWarning;
    }

    /**
     * No event is set on start; onDownloadLinkReceived has already set NONE progress.
     */
    @Override
    public void onStarted(String downloadId) {
    }

    @Override
    public void onProgress(String downloadId, float downloadPercentage) {
        // Callbacks may name any download id, and here and below only the shown item's id passes.
        // Buckets: below 25 is ONE_QUARTER, 25 to under 50 HALF, 50 to under 75 THREE_QUARTERS, 75
        // to under 100 COMPLETING. 100 or more sets nothing here; COMPLETED comes from
        // onCompleted. Reports of 10, 20, 30 set ONE_QUARTER, nothing, then HALF. setValue means
        // these callbacks must arrive on the main thread.
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            // Only post a new event when the progress bucket changes
            if (downloadPercentage < 25) {
                // No last value, or one with a different percentage, lets the bucket be set again.
                if (downloadEvents.getValue() == null
                        || downloadEvents.getValue().getPercentage() != DownloadEvent.DownloadPercentage.ONE_QUARTER) {
                    downloadEvents.setValue(DownloadEvent.progress(downloadId, DownloadEvent.DownloadPercentage.ONE_QUARTER));
                }
            } else if (downloadPercentage < 50) {
                if (downloadEvents.getValue() == null
                        || downloadEvents.getValue().getPercentage() != DownloadEvent.DownloadPercentage.HALF) {
                    downloadEvents.setValue(DownloadEvent.progress(downloadId, DownloadEvent.DownloadPercentage.HALF));
                }
            } else if(downloadPercentage < 75){
                if (downloadEvents.getValue() == null
                        || downloadEvents.getValue().getPercentage() != DownloadEvent.DownloadPercentage.THREE_QUARTERS) {
                    downloadEvents.setValue(DownloadEvent.progress(downloadId, DownloadEvent.DownloadPercentage.THREE_QUARTERS));
                }
            } else if (downloadPercentage < 100) {
                if (downloadEvents.getValue() == null
                        || downloadEvents.getValue().getPercentage() != DownloadEvent.DownloadPercentage.COMPLETING) {
                    downloadEvents.setValue(DownloadEvent.progress(downloadId, DownloadEvent.DownloadPercentage.COMPLETING));
                }
            }
        }
    }

    @Override
    public void onQueued(String downloadId) {
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            downloadEvents.setValue(DownloadEvent.queued(downloadId));
        }
    }

    @Override
    public void onCompleted(String downloadId) {
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            downloadEvents.setValue(DownloadEvent.progress(downloadId, DownloadEvent.DownloadPercentage.COMPLETED));
        }
    }

    @Override
    public void onFailed(String downloadId) {
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            // The callback gives no cause, so the error event carries a fixed Download Failed
            // exception.
            downloadEvents.setValue(DownloadEvent.error(new Exception("Download Failed")));
        }
    }

    @Override
    public void onRemoved(String downloadId) {
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            downloadEvents.setValue(DownloadEvent.removed());
        }
    }

    @Override
    public void onPaused(String downloadId) {
        if (getShowUiModel().getValue() != null && downloadId.equals(getShowUiModel().getValue().getId())) {
            downloadEvents.setValue(DownloadEvent.paused(downloadId));
        }
    }
}
