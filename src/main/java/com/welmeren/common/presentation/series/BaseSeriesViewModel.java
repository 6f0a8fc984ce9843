/*
 * Loads a series page and keeps its tiles in step with the user's account, watchlist, resume
 * positions and downloads. loadSeries() fetches the series, which posts it to seriesLiveData,
 * pushes the tile uvids into tileIdsSubject and starts a show load that ends by emitting into
 * showSubject. combineLatest then merges that show with resume items, watchlist, downloads and
 * subscriptions, and runs combineSeriesData on every change. combineSeriesData changes the series
 * and its tiles in place and rebuilds the related card sections. Subscriptions started inside the
 * class are held in disposables and cleared in onCleared.
 */
package com.welmeren.common.presentation.series;

import android.text.TextUtils;
import android.util.Pair;

import androidx.lifecycle.MutableLiveData;

import com.welmeren.common.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.mappers.enums.AssetType;
import com.welmeren.common.data.mappers.enums.LogoPosition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.WatchListModel;
import com.welmeren.common.data.repositories.SeriesRepository;
import com.welmeren.common.data.repositories.ShowRepository;
import com.welmeren.common.data.repositories.WatchlistDataSource;
import com.welmeren.common.presentation.base.BaseContentViewModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.ResumePlayUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.data.models.api.models.RentalModel;
import com.welmeren.common.utils.UtilsKt;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

public abstract class BaseSeriesViewModel extends BaseContentViewModel {

    public SeriesRepository seriesRepository;

    /**
     * Holds the show loads and refresh timers started here. Subscriptions that callers make to
     * loadSeries are not in it.
     */
    public CompositeDisposable disposables;
    public MutableLiveData<SeriesUiModel> seriesLiveData;
    /**
     * A PublishSubject keeps no value, so only subscribers present at onNext see an id list. Each
     * list that arrives while signed in triggers a resume-items fetch.
     */
    public PublishSubject<List<String>> tileIdsSubject;
    /**
     * Feeds the show slot of loadSeries; it receives either the fetched show or emptyShow().
     */
    public PublishSubject<ShowUiModel> showSubject;

    public BaseSeriesViewModel() {
        disposables = new CompositeDisposable();
        seriesLiveData = new MutableLiveData<>();
        tileIdsSubject = PublishSubject.create();
        showSubject = PublishSubject.create();
    }

    /**
     * Collects uvids across every season section in order, so two seasons of three tiles give six
     * ids. It publishes them and then starts a VOD show load for the series' show id.
     */
    private void emitTileIds(SeriesUiModel series) throws Exception {
        List<String> tileIds = new ArrayList<>();

        for (SectionUiModel section : series.getSeasonsList()) {
            for (TileItemUiModel tile : section.getTiles()) {
                tileIds.add(tile.getUvid());
            }
        }

        tileIdsSubject.onNext(tileIds);
        loadShowDetails(TileType.VOD, series.getShowId());
    }

    private boolean isNotSignedIn(List<String> tileIds) throws Exception {
        return !isLoggedIn();
    }

    /**
     * Requests resume-play items for the configured region code with an empty list as the second
     * argument. Because errors are replaced, one failed request does not end the flatMap in
     * loadWatchlistIfSubscribed.
     */
    private ObservableSource<List<ResumePlayUiModel>> fetchWatchlistItems(List<String> tileIds) throws Exception {
        return resumePlayRepository.fetchResumePlayItems(clientConfigDataSource.getRegionCode(), new ArrayList<>())
                // Fall back to an empty list on error
                .onErrorReturnItem(new ArrayList<>());
    }

    /**
     * Gets the session state read when loadSeries ran. Without a session it emits one empty list
     * and completes. With one it follows tileIdsSubject, and each id list received while logged in
     * yields a fetch whose results are merged in arrival order.
     */
    private ObservableSource<List<ResumePlayUiModel>> loadWatchlistIfSubscribed(Boolean signedIn) throws Exception {
        if (!signedIn) {
            return Observable.just(new ArrayList<>());
        }

        return tileIdsSubject
                .filter(i -> !isNotSignedIn(i))
                .flatMap(i -> fetchWatchlistItems(i));
    }

    /**
     * Runs inside fetchSeries before combineSeriesData, so the page first receives the series
     * without tile flags. The same object is later changed in place by combineSeriesData.
     */
    private void onSeriesLoaded(SeriesUiModel uiModel) throws Exception {
        getLoading().postValue(false);
        seriesLiveData.postValue(uiModel);
        trackContentView(uiModel.getSeriesId(), uiModel.getTitle(), "series");
    }

    private void onShowLoaded(ShowUiModel show) throws Exception {
        showSubject.onNext(show);
    }

    /**
     * Prints the error and substitutes emptyShow(), so a failed show request still lets
     * loadSeries' combineLatest emit.
     */
    private void onShowError(Throwable t) throws Exception {
        t.printStackTrace();
        showSubject.onNext(emptyShow());
    }

    private void emitEmptyTiles(Long tick) throws Exception {
        tileIdsSubject.onNext(new ArrayList<>());
    }

    /**
     * Emits an empty id list at 2 s and 4 s. While signed in, each emission reruns the
     * resume-items fetch, so new play positions reach combineSeriesData again.
     */
    public void scheduleRefresh() {
        disposables.add(
                // Refresh 2x, 2 seconds apart
                Observable.interval(2, TimeUnit.SECONDS)
                        .take(2)
                        .subscribe(it -> emitEmptyTiles(it), Throwable::printStackTrace)
        );
    }

    public Observable<ResponseBody> removeFromWatchlist(String contentId) {
        return watchlistDataSource.removeFromWatchlist(contentId);
    }

    /**
     * Per tile it sets the tag, padlock and entitlement flags, the position from a resume item
     * with the same uvid, the matching download and the duration text. It then derives the
     * series-level rental, price, lock and login fields and returns the same series object.
     */
    public final SeriesUiModel combineSeriesData(
            SeriesUiModel series,
            ShowUiModel show,
            List<ResumePlayUiModel> resumePlayItems,
            List<WatchListModel> watchlistItems,
            List<DownloadShowUiModel> downloads,
            List<ApiSubscription> subscriptions
    ) {
        for (SectionUiModel section : series.getSeasonsList()) {
            for (TileItemUiModel tile : section.getTiles()) {
                tile.showFreeTag = UtilsKt.shouldShowFreeTag(tile.getEntitlements(),
                        tile.getTileType().getStringValue(),
                        accountDataSource,
                        featureFlagDataSource);

                tile.showPadlock = UtilsKt.shouldShowPadlock(
                        tile.getEntitlements(),
                        subscriptions,
                        tile.getTileType().getStringValue(),
                        accountDataSource,
                        featureFlagDataSource);

                tile.isEntitled = isTileLocked(tile);

                // Reset for every tile, so the final value only reflects whether the watchlist
                // holds the series id, compared ignoring case. With no tiles it is left untouched.
                series.inWatchlist = false;

                for (WatchListModel watchlistEntry : watchlistItems) {
                    // Set watchlist flag if matching items found
                    if (watchlistEntry.contentId.equalsIgnoreCase(series.getSeriesId())) {
                        series.inWatchlist = true;
                        break;
                    }
                }

                // There is no break, so if several resume items share the uvid, the last one in
                // the list wins.
                for (ResumePlayUiModel resumePlayItem : resumePlayItems) {
                    if (tile.getUvid().equals(resumePlayItem.getUvid().toString())) {
                        tile.lastWatchedMillis = resumePlayItem.getPlayPosition();
                    }
                }

                // Set download item model if matching items are found
                tile.download = null;
                // Clearing first means a download that is gone since the last emission stops
                // showing. As with resume items, the last match wins.
                for (DownloadShowUiModel downloadShowUiModel : downloads) {
                    if (downloadShowUiModel.getDownload().request.id.equals(tile.getUvid())) {
                        tile.download = downloadShowUiModel.getDownload();
                    }
                }

                tile.sectionHighlighted = section.getHighlighted() != null && section.getHighlighted();
                // A null runtime is formatted as 0.
                tile.durationText = ApiPlatformKt.formatDuration(tile.getRuntime() == null ? 0 : tile.getRuntime().intValue(), resourceProvider);
            }
        }

        // Only the first related row gets the highlight flag, and the other rows are left as they
        // are.
        if (!series.getRelatedTileRowsModel().isEmpty()) {
            SectionUiModel section = series.getRelatedTileRowsModel().get(0);
            for (TileItemUiModel tile : section.getTiles()) {
                tile.sectionHighlighted = section.getHighlighted() != null && section.getHighlighted();
            }
        }

        // Counts as entitled if a current rental shares any entitlement with the series, or the
        // account holds one.
        boolean hasSeriesEntitlement = isPurchased(series.getEntitlements()) || (accountDataSource.hasEntitlement(series.getEntitlements()));

        // Needs rentals enabled, a non-empty plan id for getTvod() and no existing entitlement.
        series.rentable = featureFlagDataSource.isRentalsEnabled()
                && !authRepository.findPlanId(series.getTvod()).isEmpty()
                && !hasSeriesEntitlement;

        series.title = getSeriesTitle(series);

        boolean hasSeriesItems = accountDataSource.hasEntitlement(series.getEntitlements());
        // Needs a non-empty title, which getSeriesTitle gives only when a product id is set.
        // Otherwise the label is the empty string.
        series.priceLabel = featureFlagDataSource.isInAppPurchasesEnabled() && !series.title.isEmpty() && !hasSeriesItems
                ? findPlanPrice(series.getTvod()) : "";

        // With null series entitlements, the lock and login flags all stay false.
        boolean seriesLocked = isLoggedIn() && !hasSeriesEntitlement && series.getEntitlements() != null;
        boolean hasTags = series.rentable || !TextUtils.isEmpty(series.priceLabel);

        // At most one of these two is true. A locked series that is rentable or has a price label
        // gets showLockedWithOffer, and otherwise showLocked. For example, logged in, not
        // entitled, rentals off and an empty price give showLocked.
        series.showLocked = seriesLocked && !hasTags;
        series.showLockedWithOffer = seriesLocked && hasTags;
        // Signed-out users of a series they are not entitled to are offered sign-in instead.
        series.showLogin = !isLoggedIn() && !hasSeriesEntitlement && series.getEntitlements() != null;

        series.show = show;
        // True only for a non-null show with a non-empty id, so emptyShow() gives false.
        series.hasShow = show != null && !TextUtils.isEmpty(show.getId());
        // Grid size comes from a boolean resource, so it can differ between device configurations.
        DisplayType displayType = resourceProvider.getBoolean(R.bool.series_large_grid)
                ? DisplayType.LARGE_GRID
                : DisplayType.SMALL_GRID;

        series.cardSections = generateCards(
                subscriptionNames(accountDataSource.getSubscriptions()),
                series.getRelatedSections(),
                Collections.emptyList(),
                Collections.emptyList(),
                false,
                displayType
        );

        return series;
    }

    @Override
    public void onCleared() {
        // clear() disposes the held subscriptions but leaves the container usable for later adds.
        disposables.clear();
        super.onCleared();
    }

    public Observable<ResponseBody> addToWatchlist(String id, String slug) {
        return watchlistDataSource.addToWatchlist("series", id, slug);
    }

    /**
     * A placeholder with empty strings, zero numbers and UNKNOWN enums, built anew on each call.
     */
    public final ShowUiModel emptyShow() {
        return ShowUiModel.builder()
                .id("")
                .title("")
                .synopsis("")
                .image("")
                .logo("")
                .slug("")
                .duration(0L)
                .rating("")
                .genre("")
                .logoPosition(LogoPosition.UNKNOWN)
                .backgroundUrl("")
                .tileType(TileType.UNKNOWN)
                .assetType(AssetType.UNKNOWN)
                .season(0)
                .episode(0)
                .downloadable(false)
                .build();
    }

    /**
     * combineLatest emits only after every source has emitted once. The resume source starts with
     * an empty list and watchlist errors become an empty list, so neither holds the result back.
     * Each series emission also triggers a show load that feeds showSubject, so showSubject is
     * subscribed first. The loading flag set here is cleared in onSeriesLoaded.
     */
    public Observable<SeriesUiModel> loadSeries(String slug) {
        getLoading().postValue(true);

        // The lambda passes the series before the show, matching combineSeriesData's parameter
        // order. Any later emission from any source, such as a downloads change, reruns it on the
        // latest values.
        return Observable.combineLatest(
                showSubject,
                fetchSeries(slug)
                        .doOnNext(series -> emitTileIds(series)),
                Observable.just(accountDataSource.hasSession())
                        .switchMap(i -> loadWatchlistIfSubscribed(i))
                        .startWith(new ArrayList<ResumePlayUiModel>()),
                watchlistDataSource.watchlistSubject.onErrorReturnItem(new ArrayList<>()),
                ssDownloadsManager.getDownloadItems(),
                accountDataSource.getSubscriptionsSubject(),
                (sh, s, r, wl, d, l) -> combineSeriesData(s, sh, r, wl, d, l)
        );
    }

    /**
     * Returns the section and tile index of the tile with this number and slug, for example (1, 2)
     * for the third tile of the second section. If either key is null or nothing matches, the
     * result is (0, -1). The break only leaves the inner loop, so a match in a later section
     * replaces an earlier one.
     */
    public Pair<Integer, Integer> findTilePosition(Integer tileId, String slug, List<SectionUiModel> sections) {
        if (tileId != null && slug != null) {
            int foundSectionIndex = -1;
            int foundTileIndex = -1;

            for (int sectionIndex = 0; sectionIndex < sections.size(); sectionIndex++) {
                SectionUiModel section = sections.get(sectionIndex);
                List<TileItemUiModel> tilesList = section.getTiles();

                for (int tileIndex = 0; tileIndex < tilesList.size(); tileIndex++) {
                    TileItemUiModel currentTile = tilesList.get(tileIndex);

                    if (currentTile.getNumber() != null && Objects.equals(currentTile.getNumber(), tileId)
                            && currentTile.getSlug() != null && Objects.equals(currentTile.getSlug(), slug)) {
                        foundSectionIndex = sectionIndex;
                        foundTileIndex = tileIndex;
                        break;
                    }
                }
            }

            int safeSectionIndex = foundSectionIndex != -1 ? foundSectionIndex : 0;
            return new Pair<>(safeSectionIndex, foundTileIndex);
        }
        return new Pair<>(0, -1);
    }

    public final Observable<SeriesUiModel> fetchSeries(String slug) {
        return seriesRepository.fetchSeries(slug)
                .doOnNext(series -> onSeriesLoaded(series));
    }

    /**
     * Unlike loadShowDetails, this fetches on the IO scheduler and delivers on the main thread.
     * The caller subscribes and owns the subscription.
     */
    public Observable<ShowUiModel> fetchShowForTile(TileItemUiModel tile) {
        return showRepository
                .fetchShowUiModel(tile.getTileType(), tile.getUvid(), "", this)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A null or empty showId skips the request and emits emptyShow() at once.
     */
    public final void loadShowDetails(TileType type, String showId) {
        if (!TextUtils.isEmpty(showId)) {
            disposables.add(
                    showRepository
                            .fetchShowUiModel(type, showId, "", this)
                            .subscribe(showModel -> onShowLoaded(showModel), t -> onShowError(t))
            );
        } else {
            showSubject.onNext(emptyShow());
        }
    }

    /** Whether one of the user's rentals carries one of these entitlements. */
    private boolean isPurchased(List<String> entitlements) {
        // Reads the current LiveData value without observing it. A null value counts as not
        // purchased.
        List<RentalModel> rentals = rentalsRepository.getRentals().getValue();
        if (entitlements != null && rentals != null) {
            for (RentalModel rental : rentals) {
                // disjoint is false when the lists share an element, so a rental with [a, b]
                // matches series entitlements [b].
                if (rental.entitlements != null && !Collections.disjoint(rental.entitlements, entitlements)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Each subscription adds its entitlement name, in order and with duplicates kept.
     */
    private static List<String> subscriptionNames(List<ApiSubscription> subscriptions) {
        List<String> names = new ArrayList<>();
        for (ApiSubscription subscription : subscriptions) {
            names.add(subscription.getEntitlementName());
        }
        return names;
    }

    /**
     * combineSeriesData writes this back into series.title, so a series without a product id ends
     * up with an empty title and no price label.
     */
    public final String getSeriesTitle(SeriesUiModel response) {
        String title = "";
        if (response.getProductId() != null) {
            title = response.getTitle();
        }
        return title;
    }
}
