/*
 * Shows content either as a vertical list of rows or as a single grid of tiles, inside a
 * swipe-to-refresh list, and turns taps on tiles, sections, resume buttons and competitions into
 * player, detail, login or subscription screens. Rows come from one of two places. With a rows
 * endpoint, SectionsViewModel loads them and returns them through observed LiveData into
 * onSectionsChanged. Otherwise they come from a list the host passes through updateSections. The
 * same rule picks the display in onActivityCreated, loadData and onSectionsChanged: several
 * sections, or one search-results section, use SectionsAdapter, and one other section uses
 * BasicTilesAdapter. A tapped tile or section is kept as pending, so it can be played once
 * subscriptions are fetched or retried after the login screen returns.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.welmeren.common.SSApplication;
import com.welmeren.common.di.component.AppComponent;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.data.models.ActionSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.data.models.api.models.ServiceMessages;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.base.BaseViewModel;
import com.welmeren.common.presentation.base.OnCompetitionClickListener;
import com.welmeren.common.presentation.base.OnResumePlayClickListener;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.CompetitionUiModel;
import com.welmeren.common.presentation.models.ResumePlayAction;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.presentation.base.BaseFragment;
import com.welmeren.presentation.base.SSMobileActivityComponent;
import com.welmeren.presentation.base.navigation.IntentDispatcher;
import com.welmeren.presentation.base.navigation.OnTileClickHandler;
import com.welmeren.presentation.base.navigation.animation.ActivityAnimation;
import com.welmeren.presentation.details.competition.CompetitionActivity;
import com.welmeren.presentation.details.show.ShowActivity;
import com.welmeren.presentation.login.LoginActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.MainViewModel;
import com.welmeren.presentation.player.ExoPlayerActivity;
import com.welmeren.presentation.sections.tiles.BasicTilesAdapter;
import com.welmeren.presentation.sections.widgets.OnSectionsAvailableListener;
import com.welmeren.presentation.showmore.ShowMoreActivity;
import com.welmeren.presentation.subscribe.SubscriptionsActivity;
import com.welmeren.utils.EqualSpacingItemSectionsDecoration;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

import uk.selrivik.app.R;

public class SectionsFragment extends BaseFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        BaseViewModel.OnApiSubscriptionsFetchedListener,
        OnTileClickListener,
        OnSectionClickListener,
        OnShowMoreClickListener {

    /**
     * Created lazily by setupSectionsAdapter and then reused. Once it exists, updateSections
     * submits to it directly instead of storing the list.
     */
    protected SectionsAdapter sectionsAdapter;
    /**
     * Created on the first showBasicTiles call and reused afterwards.
     */
    protected BasicTilesAdapter basicTilesAdapter;
    /**
     * Set in onAttach from the application component, so it is ready before any adapter is built.
     */
    @Inject
    protected FeatureFlagDataSource featureFlagDataSource;
    @Inject
    protected ExternalPlayerManager externalPlayerManager;

    @BindView(com.welmeren.R.id.swiperefresh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    /**
     * Rows passed in by updateSections while no sections adapter exists. They are read only when
     * there is no rows endpoint.
     */
    private List<SectionUiModel> sections;
    /**
     * Read from the fragment arguments. When null, swipe refresh is disabled and loadData shows
     * the stored sections instead of fetching.
     */
    private String rowsEndpoint;
    private SectionsViewModel sectionsViewModel;
    private MainViewModel mainViewModel;
    private OnSectionClickListener sectionClickListener;
    private String analyticsOrigin;
    /**
     * The last tapped section, with pendingTile below as its tile counterpart. Each is kept until
     * it is played, retried after the login result, or cleared. onSubscriptionsFetched gives a
     * pending section precedence over a pending tile.
     */
    private SectionUiModel pendingSection;
    private TileItemUiModel pendingTile;
    /**
     * Passed as the source argument of tile clicks.
     */
    private String sourceId;
    /**
     * When true, the list is hidden while the progress indicator shows.
     */
    private boolean hideRecyclerOnLoad;
    private OnSectionsAvailableListener sectionsAvailableListener;
    private OnResumePlayClickListener resumePlayListener;
    private SeriesUiModel series;
    private OnCompetitionClickListener competitionListener;
    /**
     * Kept so that a title set before the view exists is applied in onViewCreated.
     */
    private String headerTitle;
    /**
     * True between onPause and the next onResume, so onResume restarts updates only after they
     * were paused.
     */
    private boolean updatesPaused;
    /**
     * Guards the fragment-scoped showLogin observer, which would otherwise be added again each
     * time the view is recreated and observeViewModels runs.
     */
    private boolean showLoginObserved;

    /**
     * @param rowEndpoint rowEndpoint string
     * @return A new instance of rowEndpoint Fragment
     */
    public static SectionsFragment newInstance(String rowEndpoint, final String origin) {
        // The arguments are read back under the same keys in onCreate.
        final SectionsFragment sectionsFragment = new SectionsFragment();
        final Bundle args = new Bundle();
        args.putString("rows_endpoint", rowEndpoint);
        args.putString("analytics_origin", origin);
        sectionsFragment.setArguments(args);
        return sectionsFragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Missing arguments leave both values null, so the fragment then depends on updateSections
        // for its content.
        final Bundle args = getArguments();
        if (args != null) {
            rowsEndpoint = args.getString("rows_endpoint");
            analyticsOrigin = args.getString("analytics_origin");
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        // Both dependencies are fetched here from the application component rather than through
        // injection, before the view and adapters are built.
        AppComponent appComponent = SSApplication.getAppComponent(context);
        featureFlagDataSource = appComponent.getFeatureFlagDataSource();
        externalPlayerManager = appComponent.getExternalPlayerManager();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_sections, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(
            final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        swipeRefreshLayout.setOnRefreshListener(this);
        // Pull-to-refresh is enabled only when there is an endpoint to reload. onRefresh also
        // returns early without one.
        swipeRefreshLayout.setEnabled(rowsEndpoint != null);
        swipeRefreshLayout.setColorSchemeResources(
                R.color.colorPrimary,
                R.color.colorPrimaryDark,
                R.color.colorAccent);
        // A placeholder grid, replaced by setupSectionsAdapter or showBasicTiles when content is
        // shown.
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.basic_tiles_fragment_columns)));
        recyclerView.addItemDecoration(new EqualSpacingItemSectionsDecoration());
        // Applies a title that was set before the view existed.
        setHeaderTitle(headerTitle);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // View model
        sectionsViewModel = SSViewModelUtils.getViewModel(SectionsViewModel.class,
                DaggerUtils.getActivityComponent(getActivity(), SSMobileActivityComponent.class),
                this);
        // MainViewModel is obtained only under MainActivity and is scoped to that activity.
        // onServiceMessages relies on it being non-null only there when it casts the activity.
        if (getActivity() instanceof MainActivity) {
            mainViewModel = SSViewModelUtils.getViewModel(MainViewModel.class,
                    DaggerUtils.getActivityComponent(getActivity(), SSMobileActivityComponent.class),
                    getActivity());
        }
        // The observers need sectionsViewModel, so this call must follow its creation above.
        observeViewModels();
        // Both buttons ask the view model for the same resume lookup, differing only in
        // ActionSource. The answer comes back through onResumePlayAction.
        resumePlayListener = new OnResumePlayClickListener() {
            @Override
            public void onPlayClicked(String id, TileType entityType, long positionInRail) {
                Timber.d("On Play Clicked for ID %s", id);
                sectionsViewModel.requestResumePlay(id, entityType, ActionSource.PLAY, positionInRail);
            }

            @Override
            public void onInfoClicked(String id, TileType entityType, long positionInRail) {
                Timber.d("On Info Clicked for ID %s", id);
                sectionsViewModel.requestResumePlay(id, entityType, ActionSource.INFO, positionInRail);
            }
        };

        competitionListener = this::openCompetition;

        // Installs an adapter for a list given through updateSections before the view existed; the
        // rows themselves are submitted by loadData in onResume. For example, two sections or one
        // SEARCH_RESULTS section go to the sections adapter, while a single LARGE_GRID section
        // goes to basic tiles.
        if (sections != null && !sections.isEmpty() && (sections.size() > 1 ||
                sections.get(0).getDisplayType() == DisplayType.SEARCH_RESULTS)) {
            setupSectionsAdapter();
        } else if (sections != null && sections.size() > 0) {
            showBasicTiles(sections);
        }
    }

    /**
     * Does nothing when the fragment is detached.
     */
    private void openCompetition(final CompetitionUiModel competitionUiModel) {
        final FragmentActivity activity = getActivity();
        if (activity != null) {
            new IntentDispatcher(activity)
                    .setAnimation(ActivityAnimation.SLIDE_UP_FROM_BOTTOM)
                    .startIntent(CompetitionActivity.Companion.createIntent(activity, competitionUiModel));
        }
    }

    private void setupSectionsAdapter() {
        // The adapter is kept across calls so later submits reuse it; the layout manager is
        // rebuilt only when the adapter is installed on the list.
        if (sectionsAdapter == null) {
            // The fragment itself is passed as several of the adapter's click listeners. The
            // resume and competition listeners must already exist, so this can run only after
            // onActivityCreated.
            sectionsAdapter = new SectionsAdapter(getActivity(),
                    this,
                    this,
                    this,
                    resumePlayListener,
                    competitionListener,
                    sectionsViewModel.getAccountDataSource(),
                    sectionsViewModel.getResourceProvider(),
                    featureFlagDataSource);
        }
        if (recyclerView.getAdapter() != sectionsAdapter) {
            recyclerView.setAdapter(sectionsAdapter);
            recyclerView.setLayoutManager(createSectionsLayoutManager());
        }
    }

    private GridLayoutManager createSectionsLayoutManager() {
        final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                getResources().getInteger(R.integer.basic_tiles_fragment_columns),
                LinearLayoutManager.VERTICAL,
                false);
        // Reads sectionsAdapter at lookup time, so each span follows the view type of the item
        // currently at that position.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(final int position) {
                return SectionsFragment.this.getSpanSize(sectionsAdapter, position);
            }
        });
        return layoutManager;
    }

    /**
     * The list must hold at least one section. The adapter keeps the display type it was first
     * built with, while the layout manager is rebuilt on every call from the current first
     * section.
     */
    private void showBasicTiles(final List<SectionUiModel> sections) {
        if (basicTilesAdapter == null) {
            basicTilesAdapter = new BasicTilesAdapter(
                    this,
                    featureFlagDataSource,
                    sections.get(0).getDisplayType());
        }
        recyclerView.setAdapter(basicTilesAdapter);
        recyclerView.setLayoutManager(createLayoutManager(sections.get(0).getDisplayType()));
    }

    /**
     * The 2x3 kinds use the 2x3 column count. LARGE_GRID uses the standard column count, with
     * every item spanning basic_tiles_large_grid_span. All other types get the standard columns.
     * For example, with 4 columns and a span of 2, large-grid tiles sit two per row.
     */
    private GridLayoutManager createLayoutManager(final DisplayType displayType) {
        switch (displayType) {
            case SMALL_GRID_2x3:
            case LARGE_GRID_2x3:
            case PORTRAIT2X3:
                return new GridLayoutManager(getContext(),
                        getResources().getInteger(R.integer.basic_tiles_fragment_columns_2x3));
            case LARGE_GRID:
                final GridLayoutManager layoutManager = new GridLayoutManager(getContext(),
                        getResources().getInteger(R.integer.basic_tiles_fragment_columns),
                        LinearLayoutManager.VERTICAL,
                        false);
                layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        return getResources().getInteger(R.integer.basic_tiles_large_grid_span);
                    }
                });
                return layoutManager;
        }
        return new GridLayoutManager(getContext(), getResources().getInteger(R.integer.basic_tiles_fragment_columns));
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.d("Loading data because on resume");
        // Updates are first started in observeViewModels. After a pause they must be restarted
        // here, before the reload.
        if (updatesPaused) {
            updatesPaused = false;
            sectionsViewModel.startUpdates();
        }
        // Every resume reloads, including the first one right after onActivityCreated.
        loadData(true);
    }

    @Override
    public void onPause() {
        super.onPause();
        // The flag tells the next onResume to restart updates.
        sectionsViewModel.pauseUpdates();
        updatesPaused = true;
    }

    /**
     * Synchronized on the fragment, so only one call at a time chooses and fills the adapters.
     */
    public void loadData(final boolean isFirstLoad) {
        synchronized (this) {
            if (rowsEndpoint != null) {
                // With an endpoint, results arrive later through the sections observer, not here.
                // isFirstLoad is false only for pull-to-refresh.
                sectionsViewModel.loadSections(rowsEndpoint, isFirstLoad);
            } else if (sections != null && !sections.isEmpty() && (sections.size() > 1 ||
                    sections.get(0).getDisplayType() == DisplayType.SEARCH_RESULTS)) {
                if (sectionsAdapter == null) {
                    setupSectionsAdapter();
                }
                // Uses the list stored by updateSections. The second argument here is the
                // new-layout flag.
                sectionsAdapter.submitSections(sections, featureFlagDataSource.isNewSectionsLayoutEnabled());
            } else if (sections != null && sections.size() > 0) {
                if (basicTilesAdapter == null) {
                    showBasicTiles(sections);
                }
                // Only the first section's tiles are shown.
                basicTilesAdapter.setItems(
                        sections.get(0).getTiles(),
                        sectionsViewModel.accountDataSource,
                        getResourceProvider());
            }
        }
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);

        // Refresh the adapters and reload the data when it is shown.
        if (!hidden) {
            notifyAdapters();
            Timber.d("Loading data because on hidden changed");
            loadData(true);
        }
    }

    /**
     * The adapter's view type is used as an index into DisplayType.values(), so view types must be
     * DisplayType ordinals. Large-grid and small-grid rows take their own spans, and every other
     * row takes the full column count so it fills a line.
     */
    protected int getSpanSize(final RecyclerView.Adapter adapter, final int position) {
        switch (DisplayType.values()[adapter.getItemViewType(position)]) {
            case LARGE_GRID:
                return getResources().getInteger(R.integer.section_large_grid_span);
            case SMALL_GRID:
                return getResources().getInteger(R.integer.section_small_grid_span);
            default:
                return getResources().getInteger(R.integer.basic_tiles_fragment_columns);
        }
    }

    private void observeViewModels() {
        // startUpdates is called here and again in onResume after onPause stops updates.
        sectionsViewModel.startUpdates();
        updatesPaused = false;
        // These observers are tied to the view lifecycle and end when the view is destroyed.
        sectionsViewModel.getSections().observe(getViewLifecycleOwner(), this::onSectionsChanged);
        sectionsViewModel.getError().observe(getViewLifecycleOwner(), this::onSectionsError);
        sectionsViewModel.getLoading().observe(getViewLifecycleOwner(), this::onLoadingChanged);
        sectionsViewModel.getDistinctServiceMessages().observe(getViewLifecycleOwner(), this::onServiceMessages);
        sectionsViewModel.getResumePlayActions().observe(getViewLifecycleOwner(), this::onResumePlayAction);
        sectionsViewModel.getLoggedInState().observe(getViewLifecycleOwner(), this::onLoggedInChanged);
        // Observed with the fragment as owner, so it outlives view recreation; any emission opens
        // login, whatever its value. It is added only once per fragment.
        if (!showLoginObserved) {
            showLoginObserved = true;
            sectionsViewModel.getShowLogin().observe(this, this::onLoginRequired);
        }
    }

    /**
     * Applies the same sections-or-tiles rule as loadData. A null or empty list changes nothing on
     * screen but is still forwarded to the availability listener.
     */
    private void onSectionsChanged(final List<SectionUiModel> sections) {
        if (sections != null && !sections.isEmpty()
                && (sections.size() > 1
                || sections.get(0).getDisplayType() == DisplayType.SEARCH_RESULTS)) {
            setupSectionsAdapter();
            sectionsAdapter.submitSections(sections,
                    featureFlagDataSource.isNewSectionsLayoutEnabled());
            sectionsAdapter.notifyDataSetChanged();
        } else if (sections != null && sections.size() > 0) {
            showBasicTiles(sections);
            basicTilesAdapter.setItems(sections.get(0).getTiles(),
                    sectionsViewModel.accountDataSource,
                    getResourceProvider());
        }

        if (sectionsAvailableListener != null) {
            sectionsAvailableListener.onSectionsAvailable(sections);
        }
    }

    /**
     * The error value itself is not inspected; it only stops the refresh spinner and may show the
     * error view.
     */
    private void onSectionsError(final Object error) {
        swipeRefreshLayout.setRefreshing(false);

        // Show the empty text if the adapter has no items
        if (sectionsAdapter != null) {
            // When both adapters exist, only the sections adapter is checked.
            showErrorView(sectionsAdapter.getItemCount() == 0);
        } else if (basicTilesAdapter != null) {
            showErrorView(basicTilesAdapter.getItemCount() == 0);
        }
    }

    private void onLoadingChanged(final Boolean isLoading) {
        if (isLoading != null) {
            setProgressVisible(isLoading);
        }
    }

    private void onServiceMessages(final ServiceMessages messages) {
        // mainViewModel is set only under MainActivity, so the cast holds whenever this branch
        // runs.
        if (mainViewModel != null) {
            ((MainActivity) getActivity()).onServiceMessages(messages);
        }
    }

    /**
     * Any login-state emission triggers a full reload, including the current value that LiveData
     * delivers when observing starts, if one is set.
     */
    private void onLoggedInChanged(final Boolean loggedIn) {
        Timber.d("Is user logged in triggered a refresh");
        loadData(true);
    }

    private void onLoginRequired(final Boolean showLogin) {
        LoginActivity.startFromFragment(this);
    }

    /**
     * Null actions and a detached fragment are ignored, and an error shows a toast. Otherwise the
     * tile decides. PLAY starts the player at once when the tile is playable and falls back to the
     * normal tile-click flow when it is not. INFO always uses that flow. The origin is passed as
     * both the source and the origin.
     */
    private void onResumePlayAction(final ResumePlayAction action) {
        if (action != null && getActivity() != null) {
            if (action.getError() != null) {
                Toast.makeText(getActivity(),
                        sectionsViewModel.getResourceProvider().getString(R.string.unknown_error),
                        Toast.LENGTH_SHORT).show();
            } else if (action.getTile() != null) {
                switch (action.getSource()) {
                    case PLAY:
                        if (action.isPlayable()) {
                            final PlaybackItem playbackItem = PlaybackItem.fromTile(action.getTile());
                            ExoPlayerActivity.start(getActivity(), playbackItem,
                                    analyticsOrigin);
                        } else {
                            OnTileClickHandler.onTileClicked(this,
                                    action.getTile(),
                                    sectionsViewModel,
                                    analyticsOrigin,
                                    analyticsOrigin,
                                    externalPlayerManager);
                        }
                        break;
                    case INFO:
                        OnTileClickHandler.onTileClicked(this,
                                action.getTile(),
                                sectionsViewModel,
                                analyticsOrigin,
                                analyticsOrigin,
                                externalPlayerManager);
                        break;

                    default:
                        break;
                }
            }
        }
    }

    public void setAnalyticsOrigin(final String origin) {
        analyticsOrigin = origin;
    }

    /**
     * Before the sections adapter exists, the list is only stored, to be shown by
     * onActivityCreated or loadData. Afterwards it goes straight to the adapter and the stored
     * list is left unchanged.
     */
    public void updateSections(final List<SectionUiModel> sections, final boolean isFirstLoad) {
        if (sectionsAdapter != null) {
            sectionsAdapter.submitSections(sections, isFirstLoad);
        } else {
            this.sections = sections;
        }
    }

    /**
     * Requires a non-empty list and a created view model. It shows the first section's tiles
     * whatever the number of sections.
     */
    public void showSections(final List<SectionUiModel> sections) {
        showBasicTiles(sections);
        basicTilesAdapter.setItems(sections.get(0).getTiles(),
                sectionsViewModel.accountDataSource,
                getResourceProvider());
    }

    /**
     * Only one adapter is refreshed, and the sections adapter is preferred when it exists.
     */
    public void notifyAdapters() {
        if (sectionsAdapter != null) {
            sectionsAdapter.refresh();
        } else if (basicTilesAdapter != null) {
            basicTilesAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh() {
        // Swipe is already disabled without an endpoint; this check also guards direct calls.
        if (rowsEndpoint == null) {
            return;
        }
        Timber.d("Loading data because on manual refresh");
        loadData(false);

        // Cleared right after the load starts; load progress is shown through setProgressVisible
        // instead.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // When the activity started with request code 1107 returns and the user is not logged out,
        // the pending tile is retried and cleared. If there is no pending tile, the pending
        // section is handled and cleared instead.
        if (requestCode == 1107
                && !sectionsViewModel.isLoggedOut()) {
            if (pendingTile != null) {
                OnTileClickHandler
                        .onTileClicked(this, pendingTile, sectionsViewModel, sourceId, analyticsOrigin,
                                externalPlayerManager);
                pendingTile = null;
            } else if (pendingSection != null) {
                handleSectionClick(pendingSection, sectionsViewModel.getAccountDataSource());
                pendingSection = null;
            }
        }
    }

    public void setSectionClickListener(final OnSectionClickListener sectionClickListener) {
        this.sectionClickListener = sectionClickListener;
    }

    public void setSectionsAvailableListener(final OnSectionsAvailableListener sectionsAvailableListener) {
        this.sectionsAvailableListener = sectionsAvailableListener;
    }

    @Override
    public void onTileClick(final TileItemUiModel tile) {
        // Kept pending so it can be played after subscriptions are fetched, or retried after
        // login.
        pendingTile = tile;

        OnTileClickHandler.onTileClicked(this, pendingTile, sectionsViewModel, sourceId, analyticsOrigin,
                externalPlayerManager);
    }

    public void playPendingTile() {
        // Plays only when entitled; otherwise the tile stays pending. A tile of an external
        // channel goes to the external player, else to the built-in player.
        if (pendingTile != null
                && sectionsViewModel.accountDataSource.hasEntitlement(pendingTile.getEntitlements())) {
            if (pendingTile.channelType != null) {
                externalPlayerManager.launch(getActivity(),
                        pendingTile.channelType, pendingTile.getTitle(),
                        sectionsViewModel.getResourceProvider());
            } else {
                new IntentDispatcher(getActivity())
                        .startIntent(ExoPlayerActivity.createVodIntent(getActivity(),
                                PlaybackItem.fromTile(pendingTile),
                                analyticsOrigin));
            }
            pendingTile = null;
        }
    }

    /**
     * Plays only when the user is entitled; otherwise the section stays pending. The first tile,
     * if any, decides the player: the external player when that tile has a channel type, the
     * built-in player otherwise. The external player gets the section's title.
     */
    public void playPendingSection() {
        if (pendingSection != null
                && sectionsViewModel.accountDataSource.hasEntitlement(pendingSection.getEntitlements())) {
            TileItemUiModel tile = null;
            if (pendingSection.getTiles().size() > 0) {
                tile = pendingSection.getTiles().get(0);
            }
            if (tile != null && tile.channelType != null) {
                externalPlayerManager.launch(getActivity(),
                        tile.channelType, pendingSection.getTitle(),
                        sectionsViewModel.getResourceProvider());
            } else {
                new IntentDispatcher(getActivity())
                        .startIntent(ExoPlayerActivity.createVodIntent(getActivity(),
                                PlaybackItem.fromSection(pendingSection),
                                analyticsOrigin));
            }
            pendingSection = null;
        }
    }

    public void clearPendingTile() {
        pendingTile = null;
    }

    public void clearPendingSection() {
        pendingSection = null;
    }

    @Override
    public void onSectionClicked(final SectionUiModel section, final AccountDataSource accountDataSource) {
        if (shouldDelegateSectionClicks()) {
            if (("Live TV".equals(analyticsOrigin)
                        || "Featured".equals(analyticsOrigin))
                    && !getResources().getBoolean(R.bool.show_details_in_live)) {
                handleSectionClick(section, accountDataSource);
            } else {
                sectionClickListener.onSectionClicked(section, accountDataSource);
            }
        } else {
            handleSectionClick(section, accountDataSource);
        }
    }

    /** Section taps go to the host's listener once the host has set one. */
    private boolean shouldDelegateSectionClicks() {
        return sectionClickListener != null;
    }

    /** Shows a title above the rows; null or empty hides it. */
    public void setHeaderTitle(final String title) {
        headerTitle = title;
        if (getView() != null) {
            TextView header = getView().findViewById(com.welmeren.R.id.headerTitle);
            header.setText(title);
            header.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Records the tap and marks the section as pending before choosing a route, so the login and
     * subscription paths can resume it.
     */
    private void handleSectionClick(final SectionUiModel section, final AccountDataSource accountDataSource) {
        sectionsViewModel.trackEvent("section", section.getTitle());
        pendingSection = section;
        // Whether the section's entitlements can be bought in the app; when true, an unentitled
        // user is sent to subscriptions instead of the show page.
        boolean userCanViewContent = sectionsViewModel.accountDataSource.isSubscriptionEnabled()
                && !Utils.isFree(section.getEntitlements());
        switch (section.getLinkType()) {
            case CHANNEL:
                // CHANNEL sections need at least one tile. The first tile is the channel, and it
                // is marked selected.
                final TileItemUiModel channel = section.getTiles().get(0);
                channel.isSelected = true;
                // With the multi-to-single flow under MainActivity, the live tab opens on this
                // section's id and nothing else runs.
                if (getResources().getBoolean(R.bool.live_multi_to_single_flow_enabled)
                        && getActivity() instanceof MainActivity) {
                    final MainActivity activity = (MainActivity) getActivity();
                    if (activity != null) {
                        activity.openLiveTab(pendingSection.getId());
                    }
                } else {
                    // Unless channel details are forced, an entitled or free channel plays at
                    // once. An unentitled channel goes to subscriptions if it can be bought.
                    // Otherwise it goes to login, unless it has open access, in which case its
                    // show page opens.
                    if (!featureFlagDataSource.shouldShowChannelDetails()) {
                        if (accountDataSource.hasEntitlement(channel.getEntitlements())
                                || Utils.isFree(channel.getEntitlements())) {
                            if (channel.channelType != null
                                    && featureFlagDataSource.isExternalPlayerEnabled()) {
                                // The external player gets the channel title, or the section title
                                // when the channel title is empty.
                                String playableItemId = channel.getTitle();
                                if (TextUtils.isEmpty(playableItemId)) {
                                    playableItemId = section.getTitle();
                                }

                                externalPlayerManager.launch(getActivity(),
                                        channel.channelType, playableItemId,
                                        sectionsViewModel.getResourceProvider());
                            } else {
                                ExoPlayerActivity.start(getContext(),
                                        PlaybackItem
                                                .fromSection(section), "Featured");
                            }
                        } else if (userCanViewContent) {
                            SubscriptionsActivity.startFromFragment(this, new ShowPayload(channel));
                        } else {
                            if (!Utils.hasOpenAccess(channel.getEntitlements())) {
                                // Setting showLogin makes its fragment-scoped observer open the
                                // login screen.
                                sectionsViewModel.getShowLogin().setValue(true);
                            } else {
                                ShowActivity.startWithPayload(getActivity(), new ShowPayload(channel));
                            }
                        }
                    } else {
                        ShowActivity.startWithPayload(getActivity(), new ShowPayload(channel));
                    }
                }
                break;

            // Series and show-all taps are only forwarded. Without a host listener they do
            // nothing, and so do link types not listed here.
            case SERIES:
            case SHOW_ALL:
                if (sectionClickListener != null) {
                    sectionClickListener.onSectionClicked(section, accountDataSource);
                }
                break;
        }
    }

    @Override
    public void onShowMoreClicked(final Context context, final SectionUiModel section) {
        // The live section's show-more lists the channels' now and next. The id must be non-null.
        ShowMoreActivity.launch(context,
                section.getId().equals("live")
                        ? "epg-nocache/now-next"
                        : section.getUrl(),
                section.getTitle());
    }

    @Override
    public void onSubscriptionsFetched() {
        if (pendingSection != null) {
            playPendingSection();
        } else if (pendingTile != null) {
            playPendingTile();
        }
    }

    @Override
    public ResourceProvider getResourceProvider() {
        // Needs the view model, so it is valid only after onActivityCreated.
        return sectionsViewModel.getResourceProvider();
    }

    public void setSeries(SeriesUiModel series) {
        this.series = series;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public void setHideRecyclerOnLoad(final boolean shouldHide) {
        hideRecyclerOnLoad = shouldHide;
    }

    @Override
    public void setProgressVisible(final boolean mayShow) {
        Window window = null;
        if (getActivity() != null) {
            window = getActivity().getWindow();
        }
        if (mayShow) {
            if (progressBar != null && window != null) {
                progressBar.setVisibility(View.VISIBLE);
                window.setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                        WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }
            if (recyclerView != null
                    && hideRecyclerOnLoad) {
                recyclerView.setVisibility(View.GONE);
            }
        } else {
            if (progressBar != null && window != null) {
                progressBar.setVisibility(View.GONE);
                window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            }

            if (recyclerView != null
                    && hideRecyclerOnLoad) {
                recyclerView.setVisibility(View.VISIBLE);
            }
        }
    }
}
