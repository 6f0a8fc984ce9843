/*
 * Programme guide screen on top of SSGuideFragment: it injects an external player helper, obtains
 * TVGuideViewModel, loads EPG data for the path argument and a date, and routes taps on programmes
 * to a show details screen or to playback. Choosing a date registers the view model observers and
 * asks for a load, and the error and data observers toggle pull-to-refresh and the error view.
 * Past programme taps check restriction, entitlement, rental and feature flags before opening
 * details, an external player or the built-in player, and the chosen tile stays in pendingTile
 * until playPendingTile or clearPendingTile.
 */
package com.welmeren.presentation.main.tvguide;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.welmeren.common.SSApplication;
import com.welmeren.common.data.models.base.ShowPayload;
import com.welmeren.common.presentation.models.ShowUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.ExternalPlayerManager;
import com.welmeren.common.presentation.player.model.PlaybackItem;
import com.welmeren.presentation.details.show.NewShowActivity;
import com.welmeren.presentation.main.MainActivity;
import com.welmeren.presentation.main.tvguide.components.presentation.SSGuideFragment;
import com.welmeren.presentation.player.ExoPlayerActivity;


import androidx.lifecycle.ViewModelProvider;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelFactory;
import com.welmeren.common.di.component.SSActivityComponent;

import com.welmeren.presentation.main.tvguide.components.data.EPGData;

import com.welmeren.presentation.main.tvguide.components.data.models.EPGChannel;
import com.welmeren.presentation.main.tvguide.components.data.models.EPGEvent;

import javax.inject.Inject;

import com.welmeren.common.data.mappers.ShowMapper;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import uk.selrivik.app.R;

public class TVGuideFragment extends SSGuideFragment implements SwipeRefreshLayout.OnRefreshListener {

    @Inject
    public ExternalPlayerManager playerHelper;

    public TVGuideViewModel viewModel;
    public TileItemUiModel pendingTile;
    public ShowUiModel selectedShow;
    public EPGEvent selectedProgram;
    public String path;

    /**
     * Held as fields so repeated observeViewModel calls pass the same observer instances with the
     * same owner, which LiveData accepts without adding a second subscription.
     */
    private final Observer<Object> errorObserver = this::onLoadError;
    private final Observer<EPGData> itemsObserver = this::onItemsLoaded;

    /**
     * The path is stored under "tv_guide_path" and read back in onCreate.
     */
    public static TVGuideFragment newInstance(String path) {
        TVGuideFragment fragment = new TVGuideFragment();
        Bundle args = new Bundle();
        args.putString("tv_guide_path", path);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onProgramClick(EPGChannel channel, EPGEvent program) {
        // A current programme opens its details as a replay tile, tagged with the "EPG" source.
        TileItemUiModel tile = TVGuideMapper.toReplayTileItem(program);
        NewShowActivity.start(
                getContext(),
                new ShowPayload(tile),
                "EPG"
        );
    }

    @Override
    public void onPastProgramClick(EPGChannel channel, EPGEvent program) {
        // Restricted programmes stop here with a toast before any field changes, so pendingTile
        // keeps its earlier value.
        if (!isAvailable(program)) {
            showContentNotAvailable();
            return;
        }
        pendingTile = TVGuideMapper.toChannelTileItem(channel, program);
        selectedShow = ShowMapper.fromTileItemUiModel(pendingTile);
        selectedProgram = program;

        // Either an entitlement match or a rental makes the tile directly playable.
        boolean isAuthorized = viewModel.getAccountDataSource().hasEntitlement(pendingTile.getEntitlements());
        boolean isRented = viewModel.isRented(pendingTile);

        boolean isNonSubPlayback = viewModel.getFeatureFlagDataSource().isNonSubscriberPlayback();
        boolean isTopVideo = isAuthorized || isRented;
        // Details open instead of playback when the non-subscriber flag is on or the tile is
        // neither entitled nor rented; for example entitled with the flag off plays, while not
        // entitled and not rented opens details.
        if (isNonSubPlayback || !isTopVideo) {
            MainActivity activity = (MainActivity) getActivity();
            // The activity cast and null check skip navigation when the fragment has no host; the
            // channel type is resolved on the tile before it is passed to details.
            if (activity != null) {
                pendingTile.resolveChannelType();
                NewShowActivity.start(
                        getContext(),
                        new ShowPayload(pendingTile),
                        "EPG"
                );
            }
        } else {
            // The external player is used only when the tile has a channel type and the feature
            // flag enables it; otherwise the built-in ExoPlayerActivity plays the tile.
            if (pendingTile.channelType != null && viewModel.getFeatureFlagDataSource().isExternalPlayerEnabled()) {
                playerHelper.launch(getActivity(), pendingTile.channelType, pendingTile.getChannelName(), viewModel.getResourceProvider());
            } else {
                ExoPlayerActivity.start(getContext(), PlaybackItem.fromTile(pendingTile), "EPG");
            }
        }
    }

    @Override
    public void onFutureProgramClick(EPGChannel channel, EPGEvent program) {
        // Future programmes without an id or marked restricted show the past_event_clicked_error
        // message and open nothing.
        if (program.getId() == null || !isAvailable(program)) {
            showPastEventError();
            return;
        }
        TileItemUiModel tile = TVGuideMapper.toUpcomingTileItem(program);
        NewShowActivity.start(
                getContext(),
                new ShowPayload(tile),
                "EPG"
        );
    }

    @Override
    public void onProgramLongClick(EPGChannel channel, EPGEvent program) {
        // A long press takes the same checks and routes as a tap on a past programme.
        onPastProgramClick(channel, program);
    }

    @Override
    public int getDefaultTabIndex() {
        // Tab 1 is the tab onResume selects each time.
        return 1;
    }

    /**
     * Adds a one-shot observer on the host activity lifecycle: it removes itself in its first
     * onCreate callback and then observes EPG data with the view lifecycle owner, which exists
     * because this runs from onViewCreated.
     */
    public final void registerLifecycleObserver() {
        ComponentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        activity.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onCreate(LifecycleOwner owner) {
                owner.getLifecycle().removeObserver(this);
                viewModel.getEpgData().observe(getViewLifecycleOwner(),
                        TVGuideFragment.this::showEpgData
                );
            }
        });
    }

    /**
     * Availability depends only on the programme's restricted flag.
     */
    public final boolean isAvailable(EPGEvent program) {
        return !program.isRestricted();
    }

    public final void showContentNotAvailable() {
        Toast.makeText(
                getContext(),
                viewModel.getResourceProvider().getString(R.string.content_not_available),
                Toast.LENGTH_SHORT
        ).show();
    }

    public final void showPastEventError() {
        Toast.makeText(
                getContext(),
                viewModel.getResourceProvider().getString(R.string.past_event_clicked_error),
                Toast.LENGTH_SHORT
        ).show();
    }

    /**
     * Starts the built-in player with an empty source string and clears the tile, so a second call
     * does nothing.
     */
    public void playPendingTile() {
        if (pendingTile != null) {
            ExoPlayerActivity.start(getActivity(), PlaybackItem.fromTile(pendingTile), "");
            pendingTile = null;
        }
    }

    public void clearPendingTile() {
        pendingTile = null;
    }

    /**
     * Both observers use the fragment itself as lifecycle owner, not the view lifecycle owner.
     */
    public final void observeViewModel() {
        viewModel.getErrorLiveData().observe(this,
                errorObserver
        );

        viewModel.getEpgData().observe(this,
                itemsObserver
        );
    }

    @Override
    public int getEpgLayoutRes() {
        return R.layout.epg_view;
    }

    @Override
    public int getTabLayoutRes() {
        return R.layout.epg_tabs;
    }

    @Override
    public int getTabCount() {
        return 7;
    }

    @Override
    public String getErrorTitle() {
        return viewModel.getResourceProvider().getString(R.string.offline_error_title);
    }

    @Override
    public String getErrorSubtitle() {
        return viewModel.getResourceProvider().getString(R.string.offline_error_subtitle);
    }

    @Override
    public String getTabTitle(int index) {
        int resId;

        // Index -1 maps to yesterday, 0 to today and every other index to tomorrow, so index 3
        // also reads as tomorrow.
        if (index == -1) {
            resId = R.string.yesterday;
        } else if (index == 0) {
            resId = R.string.today;
        } else {
            resId = R.string.tomorrow;
        }

        return viewModel.getResourceProvider().getString(resId);
    }

    @Override
    public String getResetButtonText() {
        return viewModel.getResourceProvider().getString(R.string.tv_guide_now);
    }

    @Override
    public DateTimeZone getTimeZone() {
        return viewModel.getDateTimeZone();
    }

    /**
     * On failure the progress and refresh spinners stop and pull-to-refresh is enabled so the user
     * can retry from the error view.
     */
    private void onLoadError(Object error) {
        hideProgress();
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
        showError();
    }

    private void onItemsLoaded(EPGData epgData) {
        // Only a result with at least one channel disables pull-to-refresh and hides the error; an
        // empty result leaves both as they were.
        if (epgData.getChannelCount() > 0) {
            swipeRefresh.setEnabled(false);
            swipeRefresh.setRefreshing(false);
            hideError();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            path = getArguments().getString("tv_guide_path");
        }

        // The activity component supplies the view model factory, while the app component is used
        // only to inject playerHelper.
        SSActivityComponent owner = DaggerUtils.getActivityComponent(getActivity(), SSActivityComponent.class);
        DaggerTVGuideComponent.builder()
                .setAppComponent(SSApplication.getAppComponent(getContext()))
                .build()
                .injectTVGuideFragment(this);

        viewModel = new ViewModelProvider(this, new SSViewModelFactory(owner)).get(TVGuideViewModel.class);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            return;
        }

        // When the fragment is shown again with no EPG data yet, a load starts for the current
        // time in the guide's time zone.
        if (viewModel.getEpgData().getValue() == null) {
            selectDate(DateTime.now().withZone(getTimeZone()));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume moves back to tab getDefaultTabIndex and also calls onTabSelected for it
        // directly.
        tabLayout.getTabAt(getDefaultTabIndex()).select();
        onTabSelected(tabLayout.getTabAt(getDefaultTabIndex()));
    }

    @Override
    public void selectDate(DateTime date) {
        // Observers are registered before the base selection and the load request, so the loaded
        // data and errors reach this fragment.
        observeViewModel();
        super.selectDate(date);
        viewModel.loadEpg(path, date);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment handles pull-to-refresh itself, and onRefresh re-runs onTabSelected for the
        // currently selected tab.
        swipeRefresh.setOnRefreshListener(this);
        swipeRefresh.setColorSchemeResources(R.color.colorPrimaryDark, R.color.colorPrimary, R.color.colorAccent);
        this.registerLifecycleObserver();
    }

    @Override
    public void onRefresh() {
        onTabSelected(tabLayout.getTabAt(tabLayout.getSelectedTabPosition()));
    }
}
