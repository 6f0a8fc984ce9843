/*
 * Lists downloaded items, either all of them or only those of one series when a series id is
 * passed as an argument. On each resume it asks the view model to load the matching list. Each
 * emission of the view model's downloads data is diffed into DownloadsAdapter, toggles the empty
 * view, and tells the parent fragment whether any rows exist. Play starts the player activity,
 * while pause, resume and show deletion go to the view model by id. Deleting a series first asks
 * for confirmation, then removes the row locally before asking the view model to remove its
 * episodes.
 */
package com.welmeren.presentation.downloads;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welmeren.common.di.DaggerUtils;
import com.welmeren.common.di.SSViewModelUtils;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.main.MainActivityComponent;
import com.welmeren.presentation.player.ExoPlayerActivity;

import java.util.List;

import uk.selrivik.app.R;

public class DownloadsFragment extends Fragment {

    @BindView(R.id.recyclerView) public RecyclerView recyclerView;
    @BindView(R.id.downloadsEmptyLayout) public ViewGroup emptyDownloadsView;

    /**
     * Kept so onDestroyView can clear the bound views; null until bindViews runs.
     */
    public Unbinder unbinder;

    public DownloadsViewModel viewModel;
    public DownloadsAdapter adapter;
    public ResourceProvider resourceProvider;

    /**
     * Callbacks expected from the parent fragment; this class itself calls only updateMainActivity
     * and showDownloads.
     */
    public interface DownloadsListener {
        void updateMainActivity(boolean showDownload);
        void showDownloads(String seriesId);
        void refreshDownloads();
        void onEditClicked();
    }

    public static DownloadsFragment newInstance() {
        Bundle args = new Bundle();
        DownloadsFragment fragment = new DownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The series id stored here makes refresh load only that series instead of every download.
     */
    public static DownloadsFragment newInstanceForSeries(String seriesId) {
        Bundle args = new Bundle();
        args.putString("series_id", seriesId);
        DownloadsFragment fragment = new DownloadsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container,
                             final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_downloads, container, false);
        view = bindViews(view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check covers a view that was never bound.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Reloads on every resume, so coming back to the screen picks up changes; onViewCreated has
     * already set the view model by this point.
     */
    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    public void refresh() {
        // The empty default covers newInstance, which stores no series id; both factories set
        // arguments, so getArguments() is non-null for fragments they create.
        String series = getArguments().getString("series_id", "");
        if (series.isEmpty()) {
            viewModel.loadDownloads();
        } else {
            viewModel.loadSeries(series);
        }
    }


    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Fetched before the resource provider and the listeners, because they and refresh all
        // call into it.
        viewModel = SSViewModelUtils.getViewModel(DownloadsViewModel.class,
                DaggerUtils.getActivityComponent(getActivity(), MainActivityComponent.class), this);

        resourceProvider = viewModel.getResourceProvider();

        DownloadedItemListener.DownloadedShowListener showListener = new DownloadedItemListener.DownloadedShowListener() {
            @Override
            public void onPlayClicked(final DownloadShowUiModel model) {
                ExoPlayerActivity.startDownload(getContext(), model.getMetadata().getId(), "");
            }

            @Override
            public void onPauseClicked(final DownloadShowUiModel model) {
                viewModel.pauseDownload(model.getMetadata().getId());
            }

            @Override
            public void onDeleteClicked(final int position, final DownloadShowUiModel model) {
                // Only the id is passed on: unlike series deletion, there is no confirmation and
                // no local row removal.
                viewModel.removeDownload(model.getMetadata().getId());
            }

            @Override
            public void onResumeClicked(final DownloadShowUiModel model) {
                viewModel.resumeDownload(model.getMetadata().getId());
            }
        };

        adapter = new DownloadsAdapter(showListener, new DownloadedItemListener.DownloadedSeriesListener() {
            @Override
            public void onSeriesClicked(final String seriesId) {
                // Only a parent that implements DownloadsListener is told; otherwise the click
                // does nothing.
                if (getParentFragment() instanceof DownloadsListener) {
                    ((DownloadsListener)getParentFragment()).showDownloads(seriesId);
                }
            }

            @Override
            public void onDeleteClicked(final int position, final DownloadSeriesUiModel model) {
                showDeleteDialog(position, model);
            }
        });

        recyclerView.setAdapter(adapter);

        observeDownloads();
    }

    public void toggleEdit() {
        adapter.toggleEditMode();
    }

    /**
     * Removes the row and updates the empty layout right away, before the view model removes the
     * series' episodes.
     */
    private void onDeleteConfirmed(int position, DownloadSeriesUiModel model, DialogInterface dialog, int which) {
        adapter.removeItem(position);
        updateEmptyState();

        viewModel.removeDownloads(model.getEpisodes());
    }

    /**
     * Rebinds the row so it is drawn again from its unchanged item.
     */
    private void onDeleteCancelled(int position, DialogInterface dialog, int which) {
        notifyItemChangedAt(position);
    }

    /**
     * Back press or a touch outside the dialog lands here and gets the same rebind as the keep
     * button.
     */
    private void onDeleteDismissed(int position, DialogInterface dialog) {
        notifyItemChangedAt(position);
    }

    public final void notifyItemChangedAt(final int position) {
        adapter.notifyItemChanged(position);
    }

    public final void observeDownloads() {
        // Tied to the view lifecycle, so observing stops with the view and starts again when
        // onViewCreated runs for a new view.
        viewModel.downloads.observe(getViewLifecycleOwner(), (d) -> onDownloadsChanged(d));
    }

    public final void showDeleteDialog(final int position, final DownloadSeriesUiModel model) {
        // The negative button runs the delete and the positive button keeps the series; cancelling
        // the dialog is handled like the keep button.
        new AlertDialog.Builder(getContext())
                .setTitle(resourceProvider.getString(R.string.download_series_delete_title))
                .setMessage(String.format(resourceProvider.getString(R.string.download_series_delete_body), model.getEpisodeCount().toLowerCase()))
                .setNegativeButton(resourceProvider.getString(R.string.download_series_delete_confirm), (d,b) -> onDeleteConfirmed(position, model, d,b))
                .setPositiveButton(resourceProvider.getString(R.string.download_series_delete_cancel), (d,b) -> onDeleteCancelled(position,d,b) )
                .setOnCancelListener((dialog) -> onDeleteDismissed(position,dialog))
                .setCancelable(true)

                .create().show();
    }

    private void onDownloadsChanged(List<DownloadItemUiModel> downloads) {
        // An empty list only shows the empty layout; the list view's visibility is left as it was.
        if (downloads.isEmpty()) {
            emptyDownloadsView.setVisibility(View.VISIBLE);
        } else {
            emptyDownloadsView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }

        // The adapter is updated before the parent is told, so hasItems reads the new count.
        adapter.updateItems(downloads);
        updateParentEditAction();
    }

    /**
     * Any parent fragment must implement DownloadsListener, or the cast throws.
     */
    public final void updateParentEditAction() {
        if(getParentFragment() != null) {
            ((DownloadsListener)getParentFragment()).updateMainActivity(hasItems());
        }
    }

    public final void updateEmptyState() {
        Activity activity = getActivity();
        // Looks the layout up through the activity, so while the fragment is detached the layout
        // is untouched; the list view is toggled either way.
        View emptyLayout = null;
        if (activity != null) {
            emptyLayout = activity.findViewById(R.id.downloadsEmptyLayout);
        }
        if (adapter.getItemCount() > 0) {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.GONE);
                TextView heading = emptyLayout.findViewById(R.id.empty_downloads_heading);
                heading.setVisibility(View.GONE);
            }
            recyclerView.setVisibility(View.VISIBLE);
        } else {
            if (emptyLayout != null) {
                emptyLayout.setVisibility(View.VISIBLE);
                TextView heading = emptyLayout.findViewById(R.id.empty_downloads_heading);
                heading.setText(resourceProvider.getString(R.string.empty_downloads));
                heading.setVisibility(View.VISIBLE);

                TextView subHeading = emptyLayout.findViewById(R.id.empty_downloads_sub_heading);
                subHeading.setText(resourceProvider.getString(R.string.empty_downloads_sub_heading));
            }
            recyclerView.setVisibility(View.GONE);
        }
    }

    public View bindViews(View root) {
        // Keeps the unbinder so onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    public boolean hasItems() {
        // False until onViewCreated creates the adapter.
        return adapter != null && adapter.getItemCount() > 0;
    }

}
