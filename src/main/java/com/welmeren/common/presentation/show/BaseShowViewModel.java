/*
 * Builds the show-page model by joining a fetched show with an adjacent show, resume-play
 * positions, the watchlist, downloads and subscriptions, then derives which buttons, prompts and
 * layouts the page shows. observeShowWithTiles wires these sources into one combineLatest stream,
 * and every emission rebuilds the same fetched show object through buildShowUiModel. loadShow
 * feeds the adjacent show into showSubject, and contentIdsSubject triggers resume-play reloads.
 * The data sources and repositories come from the base class and must be set before the stream is
 * built.
 */
package com.welmeren.common.presentation.show;

import android.text.TextUtils;

import com.welmeren.common.R;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.presentation.base.BaseContentViewModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.UtilsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class BaseShowViewModel extends BaseContentViewModel {

    /** Where a subscribe request on the show page leads: sign-up, the plans, or the web sign-up page. */
    public enum SubscribeAction { SIGN_UP, SUBSCRIBE, PORTLAND_REGISTER }

    /**
     * Each list pushed here, while signed in, starts a resume-play fetch whose result flows into
     * observeShowWithTiles; as a PublishSubject it drops lists sent before that stream subscribes.
     */
    public PublishSubject<List<String>> contentIdsSubject = PublishSubject.create();
    public PublishSubject<ShowUiModel> showSubject = PublishSubject.create();


    /**
     * interval emits at 2 s and 4 s, and take(2) ends it, so two empty id lists are sent and
     * resume-play positions are refetched twice; addDisposable ties the timer to the view model's
     * lifetime.
     */
    public void startDelayedEmit() {
        addDisposable(Observable.interval(2, TimeUnit.SECONDS)
                .take(2)
                .subscribe(tick -> emitEmptyContentIds(tick), Throwable::printStackTrace));
    }

    public Observable<ResponseBody> removeFromWatchlist(String contentId) {
        return watchlistDataSource.removeFromWatchlist(contentId);
    }

    /**
     * Each emitted show also hides the loading state and records a content view, through
     * onShowFetched.
     */
    public final Observable<ShowUiModel> fetchShowObservable(TileType defaultTileType, String id, String genericAssetId) {
        return showRepository.fetchShowUiModel(defaultTileType, id, genericAssetId, this)
                .doOnNext(showUiModel -> onShowFetched(showUiModel));
    }

    /**
     * combineLatest emits nothing until every source has emitted once. For that reason showSubject
     * is always fed by loadShow, and the resume-play branch starts with an empty list. showSubject
     * is subscribed before the fetch that feeds it, as it replays nothing.
     */
    public Observable<ShowUiModel> observeShowWithTiles(String id, String genericAssetId,
                                                        TileType defaultTileType, boolean randomValue) {
        // Cleared in onShowFetched once the fetch emits a show.
        getLoading().postValue(true);

        return Observable.combineLatest(
                showSubject,
                fetchShowObservable(defaultTileType, id, genericAssetId).doOnNext(showUiModel -> {
                    // Only when randomValue is set does the fetched show's id go to
                    // contentIdsSubject, causing one more resume-play fetch.
                    if (showUiModel.getId() != null && randomValue) {
                        List<String> contentIds = new ArrayList<>();
                        contentIds.add(showUiModel.getId());
                        contentIdsSubject.onNext(contentIds);
                    }

                    // Requests the adjacent show; its result, or an empty model, lands in
                    // showSubject and gives combineLatest its first value. This runs again on
                    // every emission of the fetch.
                    loadShow(defaultTileType, showUiModel.getAdjacentShowId(), "");
                }),
                contentIdsSubject.startWith(new ArrayList<String>())
                        .filter((c) -> !isNotSignedIn(c))
                        .flatMap(ids -> loadEntitlementsOrEmpty(ids))
                        .startWith(new ArrayList<ResumePlayUiModel>()),
                watchlistDataSource.watchlistSubject,
                ssDownloadsManager.getDownloadItems(),
                accountDataSource.getSubscriptionsSubject(),

                (showFromTiles, showModel, entitlements, watchListModels, downloadModels, subscriptions) ->
                        buildShowUiModel(showModel, showFromTiles, entitlements, watchListModels, downloadModels, subscriptions));
    }

    /**
     * Mutates and returns the given show; fields are reset before each loop so values from an
     * earlier combine do not carry over.
     */
    public final ShowUiModel buildShowUiModel(ShowUiModel show, ShowUiModel adjacentShow,
                                              List<ResumePlayUiModel> resumePlayModels,
                                              List<WatchListModel> watchListModels,
                                              List<DownloadShowUiModel> downloadModels,
                                              List<ApiSubscription> subscriptions) {
        updateWatchlistState(show);

        //Resume Play tile item
        show.resumePosition = 0L;

        // When several items match, the last one wins.
        for (ResumePlayUiModel resumePlayModel : resumePlayModels) {
            if (show.getId().equals(resumePlayModel.getUvid().toString())) {
                show.resumePosition = resumePlayModel.getPlayPosition();
            }
        }

        //Downloads Show item
        show.download = null;

        for (DownloadShowUiModel downloadModel : downloadModels) {
            // Matches the download request id to the show id; the last match wins.
            if (downloadModel.getDownload().request.id.equals(show.getId())) {
                show.download = downloadModel.getDownload();
            }
        }

        //Restrict Access
        boolean shouldRestrictAccess = Utils.hasOpenAccess(show.getEntitlements())
                || accountDataSource.hasEntitlement(show.getEntitlements());

        //Free Tag
        boolean isFreeTag = Utils.hasFreeTag(show.getEntitlements());

        //Show proper show view
        show.showSubscribeButton = featureFlagDataSource.isInAppPurchasesEnabled()
                && authRepository.hasSubscriptionOrRental(show.getEntitlements(), show.getTvod())
                && !shouldRestrictAccess;

        // shouldRestrictAccess is true when the show has open access or the account holds its
        // entitlement, so the free button needs neither plus a free tag.
        show.showFreeButton = !shouldRestrictAccess && isFreeTag;

        show.planLabel = resolvePlanLabel(show);
        // Reads as (!restrict && !free) || label empty. Example: an entitled user viewing a show
        // with a tvod price label gets ""; a show with no tvod has an empty label, so findPlanId
        // runs anyway.
        show.planId = !shouldRestrictAccess && !isFreeTag || show.planLabel.isEmpty()
                ? authRepository.findPlanId(show.getTvod()) : "";

        boolean isSignedInAndHasProgrammeUrl = isLoggedIn()
                && !shouldRestrictAccess && show.getEntitlements() != null;

        // True when the page offers any way to subscribe, get free access or buy a plan.
        boolean hasEntitlementsNeeded = show.showSubscribeButton || show.showFreeButton || !TextUtils.isEmpty(show.planId);

        //Show Player Layout
        show.showPlayerLayout = isSignedInAndHasProgrammeUrl && !hasEntitlementsNeeded;

        // The two flags exclude each other: signed in, not open or entitled, with entitlements
        // present, gives purchase options when a purchase path exists and the player layout when
        // none does.
        show.showPurchaseOptions = isSignedInAndHasProgrammeUrl && !show.showPlayerLayout;

        show.isUpcoming = show.getTileType() == TileType.EPG_UPCOMING;
        // isShowRestricted also counts as playable; an EPG_UPCOMING tile is never playable.
        show.isPlayable = (accountDataSource.hasEntitlement(show.getEntitlements()) || isShowRestricted(show)) && !show.isUpcoming;
        // Signed in, unable to play a show already out, and offered no way to buy or subscribe.
        show.showNotAllowed = isLoggedIn() && !show.isPlayable && !show.isUpcoming && !hasEntitlementsNeeded;

        //Subscription collapse tile
        show.showSubscriptionCollapse = featureFlagDataSource.isSubscriptionCollapseEnabled()
                && featureFlagDataSource.isInAppPurchasesEnabled()
                && !show.planId.isEmpty()
                && authRepository.hasSubscriptionOrRental(show.getEntitlements(), show.getTvod())
                && !Utils.hasOpenAccess(show.getEntitlements())
                && !accountDataSource.hasEntitlement(show.getEntitlements());

        // Shown only to signed-out users who lack access and have no subscription or rental path.
        show.showSignUpPrompt = !Utils.hasOpenAccess(show.getEntitlements())
                && !accountDataSource.hasEntitlement(show.getEntitlements())
                && !isLoggedIn()
                && !authRepository.hasSubscriptionOrRental(show.getEntitlements(), show.getTvod());

        // Other tile types keep whatever scheduleText they already had.
        if (show.getTileType() == TileType.PROGRAMME && show.getAirDate() != null) {
            show.scheduleText = Utils.formatSchedule(show.getAirDate(), resourceProvider);
        }

        // Tile flags are recomputed on every build, so entitlement or subscription changes reach
        // each tile.
        if (show.getSections() != null) {
            for (SectionUiModel sectionUiModel : show.getSections()) {
                for (TileItemUiModel tileItemUiModel : sectionUiModel.getTiles()) {
                    tileItemUiModel.showFreeTag = UtilsKt.shouldShowFreeTag(tileItemUiModel.getEntitlements(),
                            tileItemUiModel.getTileType().getStringValue(), accountDataSource, featureFlagDataSource);

                    tileItemUiModel.showPadlock = UtilsKt.shouldShowPadlock(tileItemUiModel.getEntitlements(), subscriptions,
                            tileItemUiModel.getTileType().getStringValue(), accountDataSource, featureFlagDataSource);

                    tileItemUiModel.isEntitled = accountDataSource.hasEntitlement(tileItemUiModel.getEntitlements())
                            || isTileRestricted(tileItemUiModel);

                    // A section flag of false hides titles, true defers to showTileTitles(), and
                    // null also defers to showTileTitles().
                    tileItemUiModel.showTitle = sectionUiModel.getShowTitle() != null ?
                            sectionUiModel.getShowTitle() && showTileTitles() :
                            showTileTitles();

                    tileItemUiModel.formattedDate = Utils.formatDate(tileItemUiModel.getStartDate(),
                            resourceProvider.getString(R.string.f));
                }
            }
        }

        //Adjacent Show
        show.adjacentShow = adjacentShow;
        // The empty placeholder from loadShow has id "", so it yields false.
        show.hasAdjacentShow = adjacentShow != null && !TextUtils.isEmpty(adjacentShow.getId());

        // A boolean resource picks large rows or a small grid for the plan cards.
        DisplayType displayType = resourceProvider.getBoolean(R.bool.A)
                ? DisplayType.LARGE_ROW : DisplayType.SMALL_GRID;
        //Plans/Agreements
        show.plans = generateCards(subscriptionNames(accountDataSource.getSubscriptions()),
                show.getApiSections(),
                Collections.emptyList(),
                Collections.emptyList(),
                false,
                displayType);

        return show;
    }

    public Observable<ResponseBody> addToWatchlist(ShowUiModel show) {
        return watchlistDataSource.addToWatchlist(show.getTileType().getStringValue(), show.getId(), show.getTitle());
    }

    /**
     * Reads the current value of the watchlist subject; replay entries are compared with the
     * replay id, ids match case-insensitively, and the loop stops at the first hit.
     */
    public void updateWatchlistState(ShowUiModel uiModel) {
        uiModel.isInWatchlist = false;
        for (WatchListModel watchListModel : watchlistDataSource.watchlistSubject.getValue()) {
            String id = uiModel.getId();
            if (watchListModel.contentType.equalsIgnoreCase("replay")) {
                id = uiModel.getReplayId();
            }

            if (watchListModel.contentId.equalsIgnoreCase(id)) {
                uiModel.isInWatchlist = true;
                break;
            }
        }
    }

    /**
     * Returns "" when there is no tvod, which buildShowUiModel treats as no plan label.
     */
    public final String resolvePlanLabel(ShowUiModel show) {
        return show.getTvod() != null ?
                findPlanPrice(show.getTvod()) :
                "";
    }

    /**
     * Used when there is no adjacent id or its fetch fails, so showSubject still emits; its empty
     * id makes hasAdjacentShow false.
     */
    public final ShowUiModel createEmptyShowUiModel() {
        return ShowUiModel.builder()
                .id("")
                .title("")
                .synopsis("")
                .image("")
                .logo("")
                .subtitle("")
                .duration(0L)
                .genre("")
                .rating("")
                .logoPosition(LogoPosition.UNKNOWN)
                .backgroundUrl("")
                .tileType(TileType.UNKNOWN)
                .assetType(AssetType.UNKNOWN)
                .episode(0)
                .season(0)
                .isLive(false)
                .build();
    }

    /**
     * Ignores the list and depends only on login state.
     */
    private boolean isNotSignedIn(List<String> ids) throws Exception {
        return !isLoggedIn();
    }

    /**
     * Fetch errors become an empty list, so one failure does not end the combined stream.
     */
    private ObservableSource<List<ResumePlayUiModel>> loadEntitlementsOrEmpty(List<String> ids) throws Exception {
        return resumePlayRepository.fetchResumePlayItems(clientConfigDataSource.getRegionCode(), new ArrayList<>())
                .onErrorReturnItem(new ArrayList<>());
    }

    private void onShowFetched(ShowUiModel showUiModel) throws Exception {
        getLoading().postValue(false);
        trackContentView(showUiModel.getId(), showUiModel.getTitle(), "show");
    }

    private void emitShow(ShowUiModel showUiModel) throws Exception {
        showSubject.onNext(showUiModel);
    }

    /**
     * Replacing the error with an empty model keeps the combined stream alive and supplies its
     * first source.
     */
    private void onShowError(Throwable error) throws Exception {
        error.printStackTrace();
        showSubject.onNext(createEmptyShowUiModel());
    }

    /**
     * An empty or null id skips the network call and emits the placeholder at once.
     */
    public final void loadShow(TileType defaultTileType, String id, String genericAssetId) {
        if (!TextUtils.isEmpty(id)) {
            addDisposable(showRepository.fetchShowUiModel(defaultTileType, id, genericAssetId, this)
                    .subscribe(this::emitShow, error -> onShowError(error)));
        } else {
            showSubject.onNext(createEmptyShowUiModel());
        }
    }

    /**
     * One name per subscription, in the order given.
     */
    private static List<String> subscriptionNames(List<ApiSubscription> subscriptions) {
        List<String> names = new ArrayList<>();
        for (ApiSubscription subscription : subscriptions) {
            names.add(subscription.getEntitlementName());
        }
        return names;
    }

    /**
     * The tick value is not used; each tick just sends an empty list.
     */
    private void emitEmptyContentIds(Long tick) throws Exception {
        contentIdsSubject.onNext(new ArrayList<>());
    }
}
