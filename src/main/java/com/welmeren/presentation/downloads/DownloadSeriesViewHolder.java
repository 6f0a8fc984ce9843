/*
 * Fills one downloaded-series row with artwork taken from the first episode's metadata, the series
 * title, and a details line showing the episode count and formatted total size. In edit mode the
 * image, texts and delete icon slide left by the delete-button width to expose the delete control,
 * the next arrow is hidden and the ripple background is removed. Outside edit mode they slide back
 * to zero and a row tap reports the series id. bind fills the whole row, while bindDetails
 * refreshes only the details line and the reveal state. A tap on the delete icon goes to the
 * adapter's onItemDismiss with the holder's current position.
 */
package com.welmeren.presentation.downloads;

import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

/**
 * view holder for a series row
 */
public class DownloadSeriesViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.series_image)
    ImageView image;
    @BindView(R.id.series_name_tv)
    TextView seriesNameTv;
    @BindView(R.id.series_details_tv)
    TextView seriesDetailsTv;
    @BindView(R.id.delete_download)
    ImageView deleteDownloadIv;
    @BindView(R.id.next)
    ImageView next;
    /**
     * Receives row taps, while the adapter receives delete taps through onItemDismiss.
     */
    private final DownloadedItemListener.DownloadedSeriesListener listener;
    private ItemTouchHelperAdapter adapter;
    private View rootView;
    private int deleteButtonWidth;

    public DownloadSeriesViewHolder(View itemView,
                                    DownloadedItemListener.DownloadedSeriesListener listener,
                                    final ItemTouchHelperAdapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        this.rootView = itemView;
        this.listener = listener;
        this.adapter = adapter;
        // Read once here, and setRevealed uses its negative as the slide distance. For example, a
        // width of 80 px moves the views to an x offset of -80.
        deleteButtonWidth = itemView.getResources()
                .getDimensionPixelSize(uk.selrivik.app.R.dimen.delete_download_width);
    }

    public void bind(final DownloadSeriesUiModel model, boolean editMode) {
        // get(0) requires at least one episode, and an empty episode list throws
        // IndexOutOfBoundsException here.
        GlideApp.with(rootView.getContext())
                .load(model.getEpisodes().get(0).getMetadata().getSeriesImage())
                .into(image);

        setRevealed(editMode);

        seriesNameTv.setText(model.getTitle());
        seriesDetailsTv.setText(rootView.getResources().getString(uk.selrivik.app.R.string.download_series_details,
                model.getEpisodeCount(), Utils.formatFileSize(model.getTotalSize())));

        // While delete is revealed the row itself takes no taps, so a tap cannot open the series
        // at the same time.
        if (editMode) {
            rootView.setOnClickListener(null);
        } else {
            rootView.setOnClickListener(view -> onItemClick(model, view));
        }
    }

    private void onItemClick(DownloadSeriesUiModel model, View view) {
        // Like the image, the series id comes from the first episode's metadata.
        listener.onSeriesClicked(model.getEpisodes().get(0).getMetadata().getSeriesId());
    }

    /**
     * Leaves the image, title and row click listener as they are and updates only the reveal state
     * and the count/size text.
     */
    public void bindDetails(DownloadSeriesUiModel model, boolean editMode) {
        setRevealed(editMode);

        seriesDetailsTv.setText(rootView.getResources().getString(uk.selrivik.app.R.string.download_series_details,
                model.getEpisodeCount(), Utils.formatFileSize(model.getTotalSize())));
    }

    private void setRevealed(boolean editMode) {
        float translation;
        if (editMode) {
            translation = -1 * deleteButtonWidth;
            deleteDownloadIv.setOnClickListener(this::onDeleteClick);
            next.setVisibility(View.GONE);
            // Resource id 0 removes the background entirely.
            rootView.setBackgroundResource(0);
        } else {
            translation = 0;
            deleteDownloadIv.setOnClickListener(null);
            next.setVisibility(View.VISIBLE);
            // Resolves the theme's selectableItemBackground to a resource id, so the row regains
            // the standard touch feedback after edit mode.
            TypedValue backgroundValue = new TypedValue();
            rootView.getContext().getTheme()
                    .resolveAttribute(android.R.attr.selectableItemBackground, backgroundValue, true);
            rootView.setBackgroundResource(backgroundValue.resourceId);
        }
        // All four views animate for 100 ms to the same target, so they move as one block, and a
        // target equal to the current offset produces no visible movement.
        image.animate().setDuration(100).translationX(translation);
        seriesNameTv.animate().setDuration(100).translationX(translation);
        seriesDetailsTv.animate().setDuration(100).translationX(translation);
        deleteDownloadIv.animate().setDuration(100).translationX(translation);
    }

    private void onDeleteClick(View view) {
        // getAdapterPosition is read at tap time, so it reflects removals that happened after this
        // row was bound.
        adapter.onItemDismiss(getAdapterPosition());
    }
}
