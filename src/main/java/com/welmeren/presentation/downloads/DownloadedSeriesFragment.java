/*
 * Shows the downloaded episodes of one series, identified by a series id read from the fragment
 * arguments. Once the activity exists, it gets DownloadsViewModel through the activity's Dagger
 * component. It then builds the adapter with a listener that sends play to the player and delete,
 * pause and resume to the view model, observes the view model's downloads, and asks it to load the
 * series. Each emitted list replaces the adapter's list, and whenever the list becomes empty the
 * fragment pops the back stack.
 */
package com.welmeren.presentation.downloads;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;

import java.util.List;

import uk.selrivik.app.R;

/**
 * a fragment that shows all of the downloaded episodes for a series
 */
public class DownloadedSeriesFragment extends Fragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    private DownloadedSeriesAdapter adapter;
    /**
     * Stays null when no arguments were set, and then loadSeries receives null.
     */
    private String seriesId = null;
    private DownloadsViewModel viewModel;
    private Unbinder unbinder;

    protected View bindViews(View view) {
        // The Unbinder is kept so onDestroyView can clear the recyclerView field.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Guards the case where bindViews never ran because no view was created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public static DownloadedSeriesFragment newInstance(String seriesId) {
        Bundle args = new Bundle();
        // The same key is read back in onCreate.
        args.putString("SERIES_ID_EXTRA", seriesId);
        DownloadedSeriesFragment fragment = new DownloadedSeriesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            seriesId = args.getString("SERIES_ID_EXTRA");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloaded_series, container, false);
        return bindViews(view);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        MainActivityComponent component = DaggerUtils.getActivityComponent(getActivity(), MainActivityComponent.class);
        viewModel = SSViewModelUtils.getViewModel(DownloadsViewModel.class, component, this);
        adapter = new DownloadedSeriesAdapter(new DownloadedItemListener.DownloadedShowListener() {
            @Override
            public void onPlayClicked(DownloadShowUiModel item) {
                ExoPlayerActivity.startDownload(getActivity(), item.getMetadata().getId(), "");
            }

            @Override
            public void onDeleteClicked(int position, DownloadShowUiModel item) {
                // The row is removed locally first, so it disappears at once and popIfEmpty sees
                // the reduced count before the view model is told to remove the download.
                adapter.removeItem(position);
                popIfEmpty();
                viewModel.removeDownload(item.getMetadata().getId());
            }

            @Override
            public void onPauseClicked(DownloadShowUiModel item) {
                viewModel.pauseDownload(item.getMetadata().getId());
            }

            @Override
            public void onResumeClicked(DownloadShowUiModel item) {
                viewModel.resumeDownload(item.getMetadata().getId());
            }
        });
        // The adapter must exist before observation starts, because every emission goes through
        // removeDownload to adapter.updateItems.
        recyclerView.setAdapter(adapter);
        observeDownloads();

        // The series is requested only after the observer is attached.
        viewModel.loadSeries(seriesId);
    }

    private void observeDownloads() {
        // Tied to the view lifecycle, so emissions stop reaching the adapter once the view is
        // destroyed.
        viewModel.downloads.observe(getViewLifecycleOwner(), this::removeDownload);
    }

    private void removeDownload(List<DownloadItemUiModel> items) {
        adapter.updateItems(items);
        popIfEmpty();
    }

    // leaves the screen once the series has no episodes left
    private void popIfEmpty() {
        // getFragmentManager is null when the fragment is detached, and then nothing is popped.
        if (adapter.getItemCount() == 0 && getFragmentManager() != null) {
            getFragmentManager().popBackStack();
        }
    }

    public void toggleEditMode() {
        // adapter is created in onActivityCreated, so a call before that throws a
        // NullPointerException.
        adapter.toggleEditMode();
    }
}
