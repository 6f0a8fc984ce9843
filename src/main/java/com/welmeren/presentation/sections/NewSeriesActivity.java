/*
 * Shows one series' detail screen: a header with artwork, synopsis, counts, labels and action
 * buttons, then an episode list per season and an optional extras tab. onCreate builds the episode
 * adapter and click listener, then subscribes to the view model's series stream, whose result
 * bindSeries spreads across the header, tabs, season selector, subscription buttons and guidance.
 * Episode clicks either play a finished download offline, fetch the show and start the player, or
 * open the auth dialog and retry after it reports back. Player launches use request code 2030, and
 * returning from one triggers a view model refresh. The field series is set by bindSeries and read
 * by every click handler afterward.
 */
package com.welmeren.presentation.sections;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.welmeren.auth.AuthDialogMobile;
import com.welmeren.common.SSApplication;
import com.welmeren.common.auth.AuthUtils;
import com.welmeren.common.auth.AuthFlowSettings;
import com.welmeren.common.auth.NewAuthViewModel;
import com.welmeren.common.data.models.api.ApiSubscription;
import com.welmeren.common.data.models.api.models.ExternalProductUiModel;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.webview.WebViewActivity;

import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.ImageTransformations;
import com.welmeren.common.utils.UtilsKt;

import com.welmeren.databinding.ActivityNewSeriesBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import io.reactivex.disposables.CompositeDisposable;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.presentation.details.series.DaggerNewSeriesActivityComponent;
import com.welmeren.presentation.details.series.NewSeriesActivityComponent;
import com.welmeren.presentation.details.series.NewSeriesViewModel;

import timber.log.Timber;

import uk.selrivik.app.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.welmeren.common.data.mappers.enums.TileType;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;


/**
 * The binding is created in onCreate and nulled in onDestroy, so delayed callbacks must check it
 * before use. The series field stays null until the first bindSeries call. selectedSection and
 * selectedEpisode are overwritten from the view model on every bind.
 */
public class NewSeriesActivity extends NewContentDetailsActivity implements DaggerUtils.HasComponent<NewSeriesActivityComponent> {
    public ActivityNewSeriesBinding binding;
    public NewSeriesViewModel viewModel;
    public NewSeriesAdapter episodeAdapter;
    public int selectedSection = -1;
    public String analyticsOrigin;
    public SeriesUiModel series;
    public int selectedEpisode = -2;
    public NewSeriesActivityComponent seriesComponent;
    public final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Zero radii leave images unrounded; onCreate swaps in theme-based rounding on tablets before
     * any image loads.
     */
    public BitmapTransformation cornerRadius = new GranularRoundedCorners(0, 0, 0, 0);
    /**
     * Taken from the launch intent and passed to findTilePosition to choose the starting season
     * and episode.
     */
    public int season;
    public String episode;

    public static void start(Context context, String seriesId, String actionBarTitle, Integer season, String episodeId, String originSectionId, String originSectionTitle, String analyticsOrigin) {
        context.startActivity(createIntent(context, seriesId, actionBarTitle, season, episodeId, originSectionId, originSectionTitle, analyticsOrigin));
    }

    /**
     * Packs the launch arguments under the string keys that onCreate reads back. Season is an
     * Integer, so a null season reads back as the default 0 in getIntExtra.
     */
    public static Intent createIntent(Context context, String seriesId, String actionBarTitle, Integer season, String episodeId, String originSectionId, String originSectionTitle, String analyticsOrigin) {
        Intent i = new Intent(context, NewSeriesActivity.class);
        i.putExtra("CONTENT_ID_KEY", seriesId);
        i.putExtra("ACTION_BAR_TITLE_KEY", actionBarTitle);
        i.putExtra("SEASON_KEY", season);
        i.putExtra("EPISODE_KEY", episodeId);
        i.putExtra("SECTION_ID_KEY", originSectionId);
        i.putExtra("SECTION_TITLE_KEY", originSectionTitle);
        i.putExtra("analytics_origin", analyticsOrigin);
        return i;
    }

    @Override
    public void initContent() {
        // onCreate reads viewModel right after super.onCreate, so the component must be built and
        // injected and the view model obtained by then.
        seriesComponent = DaggerNewSeriesActivityComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(this))
                .build();
        seriesComponent.injectNewSeriesActivity(this);

        viewModel = SSViewModelUtils.getViewModel(NewSeriesViewModel.class, seriesComponent, this);
    }

    @Override
    public NewSeriesActivityComponent getComponent() {
        return seriesComponent;
    }

    public NewSeriesViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before loadBackdrop, which applies cornerRadius to the poster.
        if (getResources().getBoolean(R.bool.is_tablet)) {
            cornerRadius = ImageTransformations.roundedCorners(getTheme(), getResources().getDisplayMetrics());
        }

        binding = ActivityNewSeriesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupActionBar("");

        String seriesId = getIntent().getStringExtra("CONTENT_ID_KEY");
        analyticsOrigin = getIntent().getStringExtra("analytics_origin");
        String selectedSectionId = getIntent().getStringExtra("SECTION_ID_KEY");
        String selectedSectionTitle = getIntent().getStringExtra("SECTION_TITLE_KEY");
        season = getIntent().getIntExtra("SEASON_KEY", 0);
        episode = getIntent().getStringExtra("EPISODE_KEY");
        // The error message text is filled in now but stays hidden until showLoadError makes it
        // visible.
        binding.errorLayout.message.setText(viewModel.getResourceProvider().getString(R.string.content_not_available));

        NewSeriesAdapter.ItemClickedListener listener = new NewSeriesAdapter.ItemClickedListener() {
            @Override
            public void onGuidanceClicked(String guidance) {
                NewSeriesActivity.this.showGuidance(guidance);
            }

            @Override
            public void onDownloadClicked(TileItemUiModel tile) {
                NewSeriesActivity.this.onTileClick(tile);
            }

            @Override
            public void onItemClicked(TileItemUiModel tile) {
                // Entitlements for the rental check and auth dialog come from the series when it
                // has them, else from the tile. The plain access checks below always use the
                // tile's own entitlements.
                List<String> requiredEntitlements = series.getEntitlements() != null ? series.getEntitlements() : tile.getEntitlements();

                // A completed download plays offline straight away, skipping every access check.
                if (tile.download != null && tile.download.state == Download.STATE_COMPLETED) {
                    ExoPlayerActivity.startDownload(NewSeriesActivity.this, tile.getUvid(), analyticsOrigin);
                } else {
                    if (AuthUtils.hasAccess(tile.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
                        loadShowAndPlay(tile, selectedSectionId, selectedSectionTitle, analyticsOrigin);
                    } else if (AuthUtils.hasAccessWithRentals(requiredEntitlements, series.getTvod(), viewModel.authRepository,
                            viewModel.featureFlagDataSource)) {

                        AuthFlowSettings authSettings = new AuthFlowSettings(
                                requiredEntitlements,
                                null,
                                "series",
                                series.getSeriesId(),
                                series.getExternalId(),
                                series.getTitle(),
                                null,
                                false,
                                series.getTvod());
                        // The callback ignores its arguments and re-checks tile access, so
                        // playback starts only if the dialog actually granted rights.
                        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), authSettings, (b, list) -> {
                            if (AuthUtils.hasAccess(tile.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
                                loadShowAndPlay(tile, selectedSectionId, selectedSectionTitle, analyticsOrigin);
                            }
                        });
                    } else {
                        Toast.makeText(NewSeriesActivity.this, viewModel.getResourceProvider().getString(R.string.you_are_not_allowed_to_access_content), Toast.LENGTH_SHORT).show();
                    }
                }
            }
        };
        episodeAdapter = new NewSeriesAdapter(listener, featureFlagDataSource.isDownloadsEnabled(), resourceProvider);
        binding.episodesList.setLayoutManager(new LinearLayoutManager(this));
        binding.episodesList.setAdapter(episodeAdapter);

        viewModel.getExternalProductData().observe(this, externalProduct -> bindBuyProduct(externalProduct));

        // Loading runs on the io scheduler and binding on the main thread. If loadSeries emits
        // several times within 100 ms, only the last emission reaches bindSeries, and a failure
        // shows the error layout.
        disposables.add(viewModel.loadSeries(seriesId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .debounce(100, TimeUnit.MILLISECONDS)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(series -> bindSeries(seriesId, selectedSectionTitle, series),
                        error -> showLoadError(error)));

        // Tabs are only added in bindSeries after series is assigned, so series is set when this
        // listener fires. Position 0 is the episodes tab and any other position is the extras tab.
        binding.tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getPosition() == 0) {
                    binding.extrasList.setVisibility(View.GONE);
                    binding.episodesList.setVisibility(View.VISIBLE);

                    if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
                        binding.seasonSelector.setVisibility(View.GONE);
                    } else {
                        binding.seasonSelector.setVisibility(View.VISIBLE);

                        // A single season gets no dropdown arrow because there is nothing to pick;
                        // this mirrors the selector setup in bindSeasons.
                        if (series.getSeasonsList().size() == 1) {
                            binding.seasonSelector.setCompoundDrawables(null, null, null, null);
                        } else {
                            Drawable icon = ContextCompat.getDrawable(binding.seasonSelector.getContext(),
                                    R.drawable.ic_keyboard_arrow_down_black_24dp);
                            binding.seasonSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);
                        }
                    }
                } else {
                    binding.episodesList.setVisibility(View.GONE);
                    binding.extrasList.setVisibility(View.VISIBLE);
                    binding.seasonSelector.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {}

            @Override
            public void onTabReselected(TabLayout.Tab tab) {}
        });

        View.OnClickListener handleWatchlist = (this::handleWatchlist);

        // With the watchlist feature off, both controls are hidden and get no click listener.
        if (featureFlagDataSource.isWatchlistEnabled()) {
            binding.watchlistButton.setOnClickListener(handleWatchlist);
            binding.watchlistText.setOnClickListener(handleWatchlist);
        } else {
            binding.watchlistButton.setVisibility(View.GONE);
            binding.watchlistText.setVisibility(View.GONE);
        }

        // Loading state from the view model drives the same spinner and touch blocking as
        // setLoading calls from this class.
        viewModel.getLoading().observe(this, loading -> setLoading(loading));
    }

    /**
     * Called for each external product value from the view model. The buy button shows only when
     * the product is visible, labelled with its formatted price, and opens the product URL.
     */
    private void bindBuyProduct(ExternalProductUiModel externalProductUiModel) {
        if (externalProductUiModel.isVisible()) {
            binding.buyProductButton.setVisibility(View.VISIBLE);
            binding.buyProductButton.setText(resourceProvider.getFormattedString(R.string.buy_product_button, externalProductUiModel.getPrice()));
            binding.buyProductButton.setOnClickListener(v -> openBuyUrl(externalProductUiModel, v));
        } else {
            binding.buyProductButton.setVisibility(View.GONE);
        }
    }

    /**
     * Hands the product URL to whatever app handles ACTION_VIEW for it.
     */
    private void openBuyUrl(ExternalProductUiModel externalProductUiModel, View v) {
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(externalProductUiModel.getUrl()));
        startActivity(i);
    }

    @Override
    public void onDestroy() {
        // The binding is cleared before teardown so posted scroll and focus callbacks see null and
        // return. Clearing the disposables drops pending subscriptions without disposing the
        // container, so it can still accept new ones.
        binding = null;
        super.onDestroy();
        disposables.clear();
    }

    /**
     * Playback starts at 0 with no list of next tiles, under the same request code 2030 as
     * episodes, so returning from a trailer also schedules a refresh. Fetch errors show a generic
     * toast.
     */
    private void playTrailer(String sectionTitle, View v) {
        // The trailer plays with no playback auth and an empty section id; its show is looked up by
        // the series' trailer id.
        disposables.add(viewModel.showRepository.fetchShowUiModel(TileType.VOD, series.getTrailerUvid(), "", viewModel)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(trailer -> ExoPlayerActivity
                .startWithWarning(this, resourceProvider,
                        PlaybackItem.fromShow(trailer, 0L, null, "", sectionTitle, series.getTitle()),
                        analyticsOrigin,
                        2030), this::showUnknownError));
    }

    private void openGuidance(SeriesUiModel series, View view) {
        showGuidance(series.getGuidance());
    }

    /**
     * May run more than once when the stream emits again. Tab creation is guarded by the tab
     * count, and labels are rebuilt from scratch, so rebinding does not duplicate them.
     */
    private void bindSeries(String seriesId, String selectedSectionTitle, SeriesUiModel series) {
        // Each bind records a "vod" event for this series id.
        viewModel.trackEvent("vod", seriesId);
        binding.header.setVisibility(View.VISIBLE);
        this.series = series;

        loadBackdrop();

        binding.titleText.setText(this.series.getTitle());

        if (!TextUtils.isEmpty(this.series.getSynopsis())) {
            binding.descriptionText.setVisibility(View.VISIBLE);
            binding.descriptionText.setText(ApiPlatformKt.fromHtml(series.getSynopsis()));
        } else {
            binding.descriptionText.setVisibility(View.GONE);
        }

        // Tabs are built only on the first bind. The extras tab is added only when the first
        // related row has tiles, and it takes that row's title.
        if (binding.tabs.getTabCount() == 0) {
            binding.tabs.addTab(binding.tabs.newTab()
                    .setText(resourceProvider.getString(R.string.episodes_label)));

            if (hasEpisodes(this.series.getRelatedTileRowsModel())) {
                binding.tabs.addTab(binding.tabs.newTab()
                        .setText(this.series.getRelatedTileRowsModel().get(0).getTitle()));
            }

            // The first child of the TabLayout is treated as the container of the tab views. Every
            // tab but the last gets a right margin: with two tabs the loop runs only for index 0,
            // and with one tab it does not run.
            for (int i = 0; i < binding.tabs.getTabCount() - 1; i++) {
                View tab = ((ViewGroup) binding.tabs.getChildAt(0)).getChildAt(i);
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) tab.getLayoutParams();
                p.setMargins(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_large), 0);
                tab.requestLayout();
            }
        }

        // For example, three seasons holding 4, 5 and 2 tiles give "seasons" with 3 and "episodes"
        // with 11. Exactly one of either picks the singular string.
        int numSeasons = this.series.getSeasonsList().size();
        String seriesSeasons;
        if (numSeasons == 1) {
            seriesSeasons = resourceProvider.getFormattedString(R.string.season, numSeasons);
        } else {
            seriesSeasons = resourceProvider.getFormattedString(R.string.seasons, numSeasons);
        }

        int numEpisodes = 0;
        for (SectionUiModel section : this.series.getSeasonsList()) {
            numEpisodes += section.getTiles().size();
        }

        String seriesEpisodes;

        if (numEpisodes == 1) {
            seriesEpisodes = resourceProvider.getFormattedString(R.string.episode, numEpisodes);
        } else {
            seriesEpisodes = resourceProvider.getFormattedString(R.string.episodes, numEpisodes);
        }

        // Watchlist icons reflect series.inWatchlist at bind time, and the progress spinner is
        // reset to hidden.
        if (featureFlagDataSource.isWatchlistEnabled()) {
            binding.watchlistText.setText(resourceProvider.getString(R.string.my_watchlist));
            binding.watchlistText.setVisibility(View.VISIBLE);

            binding.watchlistProgress.setVisibility(View.GONE);
            binding.watchlistButton.setVisibility(View.VISIBLE);

            if (this.series.inWatchlist) {
                binding.watchlistButton.setImageResource(R.drawable.ic_added_to_watchlist);
            } else {
                binding.watchlistButton.setImageResource(R.drawable.ic_add_to_watchlist);
            }
        }

        bindLabels(this.series.getLanguages(), binding.labelsContainer);

        // The trailer button is shown only when there is a trailer id. The button is never hidden
        // again here on rebind.
        if (!TextUtils.isEmpty(this.series.getTrailerUvid())) {
            binding.trailerButton.setVisibility(View.VISIBLE);
            binding.trailerButton.setText(resourceProvider.getString(R.string.trailer));
            binding.trailerButton.setOnClickListener(view -> playTrailer(selectedSectionTitle, view));
        }

        // The custom layout shows only the episode count. The default shows seasons, the
        // HTML-decoded separator and episodes in one line.
        if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
            binding.countsText.setText(seriesEpisodes);
        } else {
            binding.countsText.setText(seriesSeasons +
                    " " + ApiPlatformKt.fromHtml(resourceProvider.getString(R.string.season_episode_separator)) + " " +
                    seriesEpisodes);
        }

        // The view model maps the intent's season and episode to list indices, and the field
        // copies feed the season picker and focus logic.
        Pair<Integer, Integer> seasonAndEpisode = viewModel.findTilePosition(season, episode, this.series.getSeasonsList());
        selectedSection = seasonAndEpisode.first;
        selectedEpisode = seasonAndEpisode.second;

        bindSeasons(this.series.getSeasonsList(), selectedSection, selectedEpisode);

        // The extras list binds the series' card sections, gated by the same first-row check that
        // decides the extras tab.
        if (hasEpisodes(this.series.getRelatedTileRowsModel())) {
            bindSections(this.series.cardSections, binding.extrasList, analyticsOrigin, disposables, false);
        }

        bindSubscriptionState(this.series);
        bindGuidance(this.series);
        
        // The donate button appears only when the optional donate URL string is non-empty.
        if (!TextUtils.isEmpty(resourceProvider.getOptionalString(R.string.donate_url))) {
            binding.donateButton.setVisibility(View.VISIBLE);
            binding.donateButton.setText(resourceProvider.getString(R.string.donate_button));
            binding.donateButton.setOnClickListener(view -> openDonate(view));
        }
    }

    private void openDonate(View view) {
        WebViewActivity.start(this, resourceProvider.getOptionalString(R.string.donate_url), "", false);
    }

    /**
     * Each of genre, guidance and rating shows its view only when non-empty and hides it
     * otherwise, so a rebind with fewer fields clears stale values.
     */
    public final void bindGuidance(SeriesUiModel series) {
        if (!TextUtils.isEmpty(series.getGenre())) {
            binding.infoText.setVisibility(View.VISIBLE);
            binding.infoText.setText(series.getGenre());
        } else {
            binding.infoText.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(series.getGuidance())) {
            binding.guidanceButton.setVisibility(View.VISIBLE);
            binding.guidanceButton.setText(resourceProvider.getString(R.string.guidance_title));
            binding.guidanceButton.setOnClickListener(view -> openGuidance(series, view));
        } else {
            binding.guidanceButton.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(series.getRating())) {
            binding.noticeText.setVisibility(View.VISIBLE);
            binding.noticeText.setText(series.getRating());
        } else {
            binding.noticeText.setVisibility(View.GONE);
        }
    }

    /**
     * The poster always loads, rounded by cornerRadius. The faded backdrop loads only on tablets
     * whose layout has a backdrop container.
     */
    public final void loadBackdrop() {
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        ((RequestBuilder) Glide.with(binding.posterImage)
                .asDrawable()
                .load(series.getImage())
                .transform(cornerRadius))
                .into(binding.posterImage);

        if (isTablet && binding.backdropContainer != null) {
            // The target is sized to the container's current width and height. The untyped
            // CustomTarget delivers an Object, so onResourceReady casts it to a Drawable before
            // use.
            Glide.with(this)
                    .load(series.getImage())
                    .into(new CustomTarget(binding.backdropContainer.getWidth(), binding.backdropContainer.getHeight()) {
                        public void onDrawableReady(Drawable resource, Transition transition) {
                            // Drawable alpha runs from 0 to 255, so 20 leaves the series image as
                            // a faint background.
                            resource.setAlpha(20);
                            binding.backdropContainer.setBackground(resource);
                        }

                        @Override
                        public void onLoadCleared(Drawable placeholder) {
                        }

                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            onDrawableReady((Drawable) resource, transition);
                        }
                    });
        }
    }

    /**
     * One label a language of the series, as the episode rows show them: "en;fr" gives two.
     */
    public final void bindLabels(String languages, LinearLayout container) {
        // Existing labels are removed first, so a rebind replaces the labels instead of appending
        // to them.
        container.removeAllViews();
        if (!TextUtils.isEmpty(languages)) {
            for (String language : languages.split(";")) {
                // Each label is themed with the free_label_half style through a
                // ContextThemeWrapper.
                TextView label = new TextView(new ContextThemeWrapper(this, R.style.free_label_half));
                label.setText(language);
                container.addView(label);
            }
        }
    }

    /**
     * True only when the list is non-null and non-empty and its first entry is non-null with at
     * least one tile. Later entries are never inspected.
     */
    public final boolean hasEpisodes(List<SectionUiModel> seriesSections) {
        return seriesSections != null && !seriesSections.isEmpty()
                && seriesSections.get(0) != null
                && seriesSections.get(0).getTiles() != null
                && !seriesSections.get(0).getTiles().isEmpty();
    }

    /**
     * The selectedSection parameter shadows the field. The picker dialog reads the field, so it
     * opens on the most recent pick rather than the index passed here.
     */
    public final void bindSeasons(final List<SectionUiModel> sections, int selectedSection,
                             final int selectedEpisode) {
        // An index past the last season returns before anything binds. For example, with 2
        // sections an index of 2 leaves the episode list and season selector untouched.
        if (sections.size() <= selectedSection) {
            return;
        }

        episodeAdapter.setItems(sections.get(selectedSection).getTiles());

        // A preselected episode collapses the header when it is an AppBarLayout. The list then
        // scrolls on the next frame, and 500 ms later the episode's view holder is focused and
        // flashed, giving the scroll time to lay it out.
        if (selectedEpisode > -1) {
            if (binding.header instanceof AppBarLayout) {
                binding.header.setExpanded(false, true);
            }

            binding.episodesList.post(() -> {
                scrollListTo(selectedEpisode);
            });

            binding.episodesList.postDelayed(() -> {
                focusEpisode(selectedEpisode);
            }, 500);
        }

        if (getResources().getBoolean(R.bool.use_custom_series_layout)) {
            binding.seasonSelector.setVisibility(View.GONE);
        } else {
            binding.seasonSelector.setVisibility(View.VISIBLE);
            final Context context = this;

            // With one season, the selector shows that season's title with no arrow and no click
            // listener.
            if (sections.size() == 1) {
                binding.seasonSelector.setCompoundDrawables(null, null, null, null);
                binding.seasonSelector.setText(sections.get(0).getTitle());
            } else {
                Drawable icon = ContextCompat.getDrawable(binding.seasonSelector.getContext(),
                        R.drawable.ic_keyboard_arrow_down_black_24dp);
                binding.seasonSelector.setCompoundDrawablesWithIntrinsicBounds(null, null, icon, null);

                // Names are kept in season order, so a dialog index selects the matching entry in
                // both sectionNames and sections.
                final ArrayList<String> sectionNames = new ArrayList<>();
                for (int i = 0; i < sections.size(); i++) {
                    SectionUiModel section = sections.get(i);
                    sectionNames.add(section.getTitle());
                }

                binding.seasonSelector.setText(sectionNames.get(selectedSection));

                binding.seasonSelector.setOnClickListener(
                        view -> {
                            new SeriesPickerDialog(context,
                                    sectionNames,
                                    this.selectedSection,
                                    (index, dialog) -> {
                                        onSectionSelected(sectionNames, sections, index, dialog);
                                    })
                                    .show();
                        });
            }
        }
    }

    /**
     * Dismisses the picker, then updates the field, the selector text and the episode list from
     * the same index.
     */
    private void onSectionSelected(ArrayList<String> sectionNames, List<SectionUiModel> sections, int index, Dialog dialog) {
        dialog.dismiss();
        selectedSection = index;
        binding.seasonSelector.setText(sectionNames.get(selectedSection));
        episodeAdapter.setItems(sections.get(selectedSection).getTiles());
    }

    /**
     * Posted from bindSeasons, so it can run after onDestroy; a null binding means the screen is
     * gone.
     */
    private void scrollListTo(int position) {
        if (binding == null) {
            return;
        }

        binding.episodesList.scrollToPosition(position);
    }

    /**
     * Finds no holder if the row is not laid out, in which case only the pending marker is
     * cleared. Setting selectedEpisode to -1 records that the preselected episode has been
     * handled.
     */
    private void focusEpisode(final int position) {
        if (binding == null) {
            return;
        }

        final NewSeriesAdapter.ViewHolder holder = (NewSeriesAdapter.ViewHolder) binding.episodesList.findViewHolderForAdapterPosition(position);

        if (holder != null) {
            holder.imageView.requestFocus();
            holder.playFlashAnimation();
        }

        selectedEpisode = -1;
    }

    /**
     * Visibility comes from the series flags: subscribe when locked, buy when a product id exists,
     * and both login buttons when login is required. Listeners are reattached on every bind with
     * the latest series.
     */
    public final void bindSubscriptionState(SeriesUiModel series) {
        binding.subscribeButton.setVisibility(series.showLocked ? View.VISIBLE : View.GONE);
        binding.buySeriesButton.setVisibility(TextUtils.isEmpty(series.getProductId()) ? View.GONE : View.VISIBLE);
        binding.loginButton.setVisibility(series.showLogin ? View.VISIBLE : View.GONE);
        binding.secondaryLoginButton.setVisibility(series.showLogin ? View.VISIBLE : View.GONE);

        binding.subscribeButton.setText(resourceProvider.getString(R.string.series_subscribe_button));
        // The buy label is filled with the series price even when the button is hidden.
        binding.buySeriesButton.setText(resourceProvider.getFormattedString(R.string.series_buy_button, series.priceLabel));
        binding.loginButton.setText(resourceProvider.getString(R.string.series_login_button));
        binding.secondaryLoginButton.setText(resourceProvider.getString(R.string.series_login_button));

        binding.subscribeButton.setOnClickListener(view -> onSubscribeClick(series, view));
        binding.buySeriesButton.setOnClickListener(view -> onBuyClick(series, view));
        binding.loginButton.setOnClickListener(view -> showLoginForEpisodes(view));
        binding.secondaryLoginButton.setOnClickListener(view -> showLoginForSeries(view));
    }

    /**
     * Hides the header and shows the prepared error message, and also turns off the loading state
     * so touches are unblocked.
     */
    private void showLoadError(Throwable throwable) {
        setLoading(false);
        binding.header.setVisibility(View.GONE);
        binding.errorLayout.message.setVisibility(View.VISIBLE);
        throwable.printStackTrace();
    }

    /**
     * Both login buttons open the same dialog at the LOGIN step with the single "free"
     * entitlement.
     */
    private void showLoginForEpisodes(View v) {
        AuthDialogMobile.showWithEntitlements(
                getSupportFragmentManager(),
                Collections.singletonList("free"),
                NewAuthViewModel.AuthStep.LOGIN,
                null);
    }

    private void showLoginForSeries(View v) {
        AuthDialogMobile.showWithEntitlements(
                getSupportFragmentManager(),
                Collections.singletonList("free"),
                NewAuthViewModel.AuthStep.LOGIN,
                null);
    }

    /**
     * Subscribe differs from buy only in passing no product id, where buy passes the series'
     * product id.
     */
    private void onSubscribeClick(SeriesUiModel series, View v) {
        AuthFlowSettings settings = new AuthFlowSettings(
            series.getEntitlements(),
            null,
            "series",
            series.getSeriesId(),
            series.getExternalId(),
            series.getTitle(),
            null,
            false,
            series.getTvod());
        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), settings, null);
    }

    private void onBuyClick(SeriesUiModel series, View v) {
        AuthFlowSettings authSettings = new AuthFlowSettings(
                series.getEntitlements(),
                null,
                "series",
                series.getSeriesId(),
                series.getExternalId(),
                series.getTitle(),
                series.getProductId(),
                false,
                series.getTvod());

        AuthDialogMobile.showWithSettings(getSupportFragmentManager(), authSettings, null);
    }

    /**
     * 2030 is the request code used for trailer and episode playback, so returning from the player
     * asks the view model to refresh. Other codes pass through to the superclass unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 2030) {
            viewModel.scheduleRefresh();
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A series already in the watchlist is removed here directly. Otherwise the superclass's
     * onWatchlistClicked decides, given whether the user is logged out.
     */
    public final void handleWatchlist(View v) {
        if (series.inWatchlist) {
            // This subscription sets no schedulers, which is why the error handler hops to the UI
            // thread itself. The spinner replaces the button while the call runs.
            disposables.add(viewModel.removeFromWatchlist(series.getSeriesId())
                    .subscribe(NewSeriesActivity::onAddSuccess, this::onRemoveFromWatchlistError));

            binding.watchlistProgress.setVisibility(View.VISIBLE);
            binding.watchlistButton.setVisibility(View.INVISIBLE);
        } else {
            onWatchlistClicked(!viewModel.isLoggedIn(), v);
        }
    }

    /**
     * Success needs no UI change, so the response body is ignored.
     */
    public static void onAddSuccess(ResponseBody body) {
    }

    private void onRemoveFromWatchlistError(Throwable throwable) {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).e("Unable to remove from watchlist");
        throwable.printStackTrace();
        runOnUiThread(() -> {
            showRemovedFromWatchlistIcon();
        });
    }

    /**
     * Removal failed, so the button is restored with the added icon, matching the series still
     * being in the watchlist.
     */
    private void showRemovedFromWatchlistIcon() {
        binding.watchlistProgress.setVisibility(View.GONE);
        binding.watchlistButton.setVisibility(View.VISIBLE);
        binding.watchlistButton.setImageResource(R.drawable.ic_added_to_watchlist);
    }

    /**
     * Shows the spinner until the call ends. Success shows a snackbar with the series title, and
     * failure restores the add icon.
     */
    @Override
    public void addToWatchlist(View v) {
        binding.watchlistProgress.setVisibility(View.VISIBLE);
        binding.watchlistButton.setVisibility(View.INVISIBLE);
        disposables.add(viewModel.addToWatchlist(series.getSeriesId(), series.getTitle())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(responseBody -> onAddedToWatchlist(v, responseBody),
                        this::onAddToWatchlistError));
    }

    private void onAddedToWatchlist(View v, Object o) {
        showAddedToListSnackbar(v, resourceProvider, series.getTitle());
    }

    /**
     * Already on the main thread through observeOn, so runOnUiThread runs the icon reset at once.
     */
    private void onAddToWatchlistError(Throwable throwable) {
        Timber.tag(NewSeriesActivity.class.getSimpleName()).e("Unable to add to watchlist");
        throwable.printStackTrace();
        runOnUiThread(() -> {
            showAddToWatchlistIcon();
        });
    }

    private void showAddToWatchlistIcon() {
        binding.watchlistProgress.setVisibility(View.GONE);
        binding.watchlistButton.setVisibility(View.VISIBLE);
        binding.watchlistButton.setImageResource(R.drawable.ic_add_to_watchlist);
    }

    /**
     * Used for the download button. Because && binds tighter than ||, download starts when the
     * tile's entitlement is held, or when the tile is premium and the account has more than free
     * entitlements. An existing download instead has its state passed to handleStopReason.
     */
    public final void onTileClick(TileItemUiModel tile) {
        List<String> entitlements = series.getEntitlements() != null ? series.getEntitlements() : tile.getEntitlements();
        boolean isPpv = viewModel.accountDataSource.hasEntitlement(tile.getEntitlements());
        boolean isSubscription = tile.isPremium();
        boolean isSub = !viewModel.accountDataSource.hasOnlyFreeEntitlements();

        if (tile.download != null) {
            viewModel.handleStopReason(tile.download.state, tile.getUvid());
        } else if (isPpv || isSubscription && isSub) {
            viewModel.startDownload(tile.getUvid(), tile.getTileType());
        } else {
            if (AuthUtils.hasAccessWithRentals(entitlements,
                    series.getTvod(),
                    viewModel.authRepository,
                    viewModel.featureFlagDataSource)) {

                // Auth starts at LOGIN when the series has no entitlements and at REGISTER
                // otherwise.
                NewAuthViewModel.AuthStep startingStep =
                        (!ApiPlatformKt.hasEntitlements(series.getEntitlements()) ? NewAuthViewModel.AuthStep.LOGIN :
                                NewAuthViewModel.AuthStep.REGISTER);
                AuthFlowSettings authSettings = new AuthFlowSettings(
                        entitlements,
                        startingStep,
                        "series",
                        series.getSeriesId(),
                        series.getExternalId(),
                        series.getTitle(),
                        null,
                        false,
                        series.getTvod());
                AuthDialogMobile.showWithSettings(getSupportFragmentManager(), authSettings, (b, list) -> {
                    onAuthSuccessForTile(tile, b, list);
                });
            } else {
                Toast.makeText(this,
                                R.string.you_are_not_allowed_to_access_content,
                                Toast.LENGTH_SHORT)
                        .show();
            }
        }
    }
    /**
     * Starts the download only if the dialog reports success and the tile's entitlements are now
     * held.
     */
    private void onAuthSuccessForTile(TileItemUiModel tile, boolean b, List<ApiSubscription> list) {
        if (b) {
            if (AuthUtils.hasAccess(tile.getEntitlements(), viewModel.accountDataSource, viewModel.featureFlagDataSource)) {
                viewModel.startDownload(tile.getUvid(), tile.getTileType());
            }
        }
    }

    /**
     * Blocks touches until startPlayback or showUnknownError clears the loading state.
     */
    public final void loadShowAndPlay(TileItemUiModel tile, String sectionId, String sectionTitle, String analyticsOrigin) {
        setLoading(true);
        disposables.add(viewModel.fetchShowForTile(tile)
                .subscribe(show -> startPlayback(tile, sectionId, sectionTitle, analyticsOrigin, show), NewSeriesActivity.this::showUnknownError));
    }

    /**
     * The intent's section id wins when present; otherwise the show's own section id is used.
     * Playback resumes from the tile's last watched position, and the following playable tiles
     * come from UtilsKt.
     */
    private void startPlayback(TileItemUiModel tile, String sectionId, String sectionTitle, String analyticsOrigin, ShowUiModel show) {
        setLoading(false);

        PlaybackItem playbackItem = PlaybackItem.fromShow(
                show,
                tile.lastWatchedMillis,
                UtilsKt.getNextPlayableTiles(viewModel.accountDataSource, viewModel.featureFlagDataSource, series, tile),
                TextUtils.isEmpty(sectionId) ? show.getSectionId() : sectionId,
                sectionTitle,
                series.getTitle());

        ExoPlayerActivity
                .startWithWarning(this, resourceProvider,
                        playbackItem,
                        analyticsOrigin,
                        2030);
    }

    /**
     * Shared error path for trailer and episode fetches: it unblocks touches, toasts a generic
     * error and logs the stack trace.
     */
    private void showUnknownError(Throwable error) {
        setLoading(false);
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        error.printStackTrace();
    }

    /**
     * Does nothing without a window. Loading shows the spinner and sets FLAG_NOT_TOUCHABLE, and
     * clearing removes both.
     */
    public void setLoading(boolean loading) {
        if (getWindow() != null) {
            if (loading) {
                binding.loadingLayout.progress.setVisibility(View.VISIBLE);
                // Blocks touches while loading
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            } else {
                binding.loadingLayout.progress.setVisibility(View.GONE);
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
        }
    }
}
