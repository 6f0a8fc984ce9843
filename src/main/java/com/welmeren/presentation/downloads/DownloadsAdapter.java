/*
 * Shows a downloads list that mixes header, single-show and series rows in a RecyclerView, picking
 * each row's layout and holder from the runtime class of its item. New lists arrive through
 * updateItems, which diffs them against the current list. For show and series rows the diff sends
 * payload-tagged changes, so those rows refresh their text, state and buttons without reloading
 * their image. The edit flag is shared by all rows: toggling it rebinds every row, and each show
 * or series row slides its content left by the delete-button width to reveal that button. Clicks
 * on rows and their buttons go to the two listeners given at construction.
 */
package com.welmeren.presentation.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadSeriesUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;
import com.welmeren.common.utils.glide.GlideApp;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

public class DownloadsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Current rows, read by every bind and used as the old list by the diff callback. updateItems
     * keeps the caller's list object itself, so later changes the caller makes to that list show
     * up here.
     */
    public List<DownloadItemUiModel> items = new ArrayList<>();

    /**
     * Read by show and series rows only when they are bound; when true, their contents are shifted
     * left by the delete width.
     */
    public boolean editMode = false;

    /**
     * View type ids returned by getItemViewType and switched on in onCreateViewHolder and in both
     * onBindViewHolder overloads.
     */
    private final static int SHOW = 1;
    private final static int SERIES = 2;
    private final static int HEADER = 3;

    /**
     * Change payloads from the diff; any non-empty payload list sends a row down the refresh path
     * instead of a full bind.
     */
    private final static String SHOW_PAYLOAD = "SHOW_PAYLOAD";
    private final static String SERIES_PAYLOAD = "SERIES_PAYLOAD";

    public final DownloadedItemListener.DownloadedShowListener showListener;
    public final DownloadedItemListener.DownloadedSeriesListener seriesListener;

    public DownloadsAdapter(DownloadedItemListener.DownloadedShowListener showListener,
                     DownloadedItemListener.DownloadedSeriesListener seriesListener) {
        this.showListener = showListener;
        this.seriesListener = seriesListener;
    }

    /**
     * Flips the shared flag and rebinds every row, because rows read editMode only when bound. For
     * example, with a delete width of 80 px each row's views animate to translationX -80 over 100
     * ms, then back to 0 on the next toggle.
     */
    public void toggleEditMode() {
        editMode = !editMode;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Any item that is neither a show nor a series gets HEADER and is later cast to
     * DownloadHeaderUiModel when bound.
     */
    @Override
    public int getItemViewType(final int position) {
        if (items.get(position) instanceof DownloadShowUiModel)
            return SHOW;
        if (items.get(position) instanceof DownloadSeriesUiModel)
            return SERIES;
        return HEADER;
    }

    /**
     * Removes one row locally and animates its removal, with no diff. position must be a valid
     * index into items, and the next updateItems diffs against the shortened list.
     */
    public void removeItem(int position) {
        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * The diff runs while items still holds the old list, so its callbacks index items as the old
     * list and newItems as the new one.
     */
    public void updateItems(List<DownloadItemUiModel> newItems) {

        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            // Called only for pairs already judged to be the same item; if equals reports a
            // difference, a change event carrying the payload below follows.
            @Override
            public boolean areContentsTheSame(final int oldItemPosition, final int newItemPosition) {
                DownloadItemUiModel oldItem = items.get(oldItemPosition);
                DownloadItemUiModel newItem = newItems.get(newItemPosition);
                return oldItem.equals(newItem);
            }

            // Shows match by metadata id, series by title, and any header matches any header.
            // Items of different classes never match. For example, old [header, show 7] against
            // new [header, show 7, show 9] keeps two rows and inserts one.
            @Override
            public boolean areItemsTheSame(final int oldItemPosition, final int newItemPosition) {
                if (items.get(oldItemPosition) instanceof DownloadShowUiModel &&
                        newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    DownloadShowUiModel oldItem = (DownloadShowUiModel)items.get(oldItemPosition);
                    DownloadShowUiModel newItem = (DownloadShowUiModel)newItems.get(newItemPosition);
                    return  oldItem.getMetadata().getId().equals(newItem.getMetadata().getId());
                } else if (items.get(oldItemPosition) instanceof DownloadSeriesUiModel &&
                        newItems.get(newItemPosition) instanceof DownloadSeriesUiModel) {
                    DownloadSeriesUiModel oldItem = (DownloadSeriesUiModel)items.get(oldItemPosition);
                    DownloadSeriesUiModel newItem = (DownloadSeriesUiModel)newItems.get(newItemPosition);
                    return oldItem.getTitle().equals(newItem.getTitle());
                }
                return items.get(oldItemPosition) instanceof DownloadHeaderUiModel &&
                        newItems.get(newItemPosition) instanceof DownloadHeaderUiModel;
            }

            // Show and series pairs get their type's payload, which makes onBindViewHolder call
            // refresh and keep the loaded image. Header pairs return null, which gives a full
            // rebind.
            @Override
            public Object getChangePayload(final int oldItemPosition, final int newItemPosition) {
                if (items.get(oldItemPosition) instanceof DownloadShowUiModel &&
                        newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    return SHOW_PAYLOAD;
                } else if (items.get(oldItemPosition) instanceof DownloadSeriesUiModel &&
                        newItems.get(newItemPosition) instanceof DownloadSeriesUiModel) {
                    return SERIES_PAYLOAD;
                }
                return null;
            }
        }).dispatchUpdatesTo(this);

        // Assigned only after dispatch, because assigning first would make the old-list callbacks
        // read the new list. Rows rebind on a later layout pass, when items already holds the new
        // list.
        items = newItems;
    }

    /**
     * Full bind: show and series rows also load their image before refreshing, while header rows
     * only set their title.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        switch (getItemViewType(position)) {
            case SHOW:
                ((ShowViewHolder)holder).bind((DownloadShowUiModel)items.get(position), editMode);
                break;
            case SERIES:
                ((SeriesViewHolder)holder).bind((DownloadSeriesUiModel)items.get(position), editMode);
                break;
            case HEADER:
                ((HeaderViewHolder)holder).bind((DownloadHeaderUiModel)items.get(position));
                break;
        }
    }

    /**
     * The holder class matches getItemViewType's answer for the position, and the casts in both
     * bind methods depend on that.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        View view;
        RecyclerView.ViewHolder holder;
        if (viewType == SHOW) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_show_item, parent, false);
            holder = new ShowViewHolder(view, showListener);
        } else if (viewType == SERIES) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_series_item, parent, false);
            holder = new SeriesViewHolder(view, seriesListener);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.download_header_item, parent, false);
            holder = new HeaderViewHolder(view);
        }
        return holder;
    }

    /**
     * Partial bind used when the diff supplied a payload. Only whether a payload exists matters;
     * its value is not read. A header row that receives payloads is left unchanged.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
                                 final int position, final List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            switch (getItemViewType(position)) {
                case SHOW:
                    ((ShowViewHolder)holder).refresh((DownloadShowUiModel) items.get(position), editMode);
                    break;
                case SERIES:
                    ((SeriesViewHolder)holder).refresh((DownloadSeriesUiModel) items.get(position), editMode);
                    break;
            }

        }
    }

    public static class HeaderViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.title);
        }

        public void bind(DownloadHeaderUiModel download) {
            titleView.setText(download.getName());
        }
    }

    /**
     * Series row holder; its click and delete handlers are re-created on each refresh, so they
     * capture the current model.
     */
    public static class SeriesViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView;
        public TextView detailsView;
        public final DownloadedItemListener.DownloadedSeriesListener listener;
        public final ImageView deleteButton;

        /**
         * Delete button width in pixels, read from a dimension resource and used as the left shift
         * in edit mode.
         */
        public final int deleteWidth;

        public SeriesViewHolder(View itemView, DownloadedItemListener.DownloadedSeriesListener listener) {
            super(itemView);
            imageView = itemView.findViewById(R.id.series_image);
            nameView = itemView.findViewById(R.id.series_name_tv);
            detailsView = itemView.findViewById(R.id.series_details_tv);

            this.listener = listener;

            deleteWidth = itemView.getResources().getDimensionPixelSize(R.dimen.delete_download_width);

            deleteButton = itemView.findViewById(R.id.delete_download);
        }

        /**
         * Requires at least one episode, because the series id comes from the first episode's
         * metadata.
         */
        private void onItemClicked(DownloadSeriesUiModel model, View v) {
            listener.onSeriesClicked(model.getEpisodes().get(0).getMetadata().getSeriesId());
        }

        /**
         * The image also comes from the first episode, so an empty episode list fails here before
         * refresh runs.
         */
        public void bind(DownloadSeriesUiModel download, boolean edit) {

            GlideApp.with(imageView)
                    .load(download.getEpisodes().get(0).getMetadata().getSeriesImage())
                    .into(imageView);
            refresh(download, edit);
        }

        public void refresh(final DownloadSeriesUiModel model, boolean edit) {
            // Animates toward an absolute offset, so repeated refreshes in the same mode leave the
            // views where they are.
            animateTranslationX(100, edit ? -1.0f * deleteWidth : 0,
                    new View[] {nameView, detailsView, imageView, deleteButton});
            nameView.setText(model.getTitle());
            detailsView.setText(model.getDetails());
            itemView.setOnClickListener((v) -> onItemClicked(model, v));

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    // Position is read at click time rather than bind time, so it follows any
                    // moves since the last bind.
                    listener.onDeleteClicked(getAdapterPosition(), model);
                }
            });
        }
    }

    /**
     * Show row holder; its play, pause, resume and delete controls report the current model to the
     * show listener.
     */
    public static class ShowViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup imageContainer;
        public ImageView imageView;
        public View darkOverlay;

        public Button playButton;
        public ProgressBar resumeProgress;
        public ProgressBar downloadProgress;

        public TextView nameView;
        public TextView detailsView;
        public TextView descriptionView;
        public ImageView deleteButton;

        /**
         * Expanded state of the synopsis. It belongs to the holder, is toggled by a click, and is
         * not reset by bind or refresh.
         */
        public boolean descriptionVisible;

        public final int deleteWidth;
        public final DownloadedItemListener.DownloadedShowListener listener;

        public ShowViewHolder(View itemView, DownloadedItemListener.DownloadedShowListener listener) {
            super(itemView);
            imageContainer = itemView.findViewById(R.id.image_container);
            imageView = itemView.findViewById(R.id.show_image);
            darkOverlay = itemView.findViewById(R.id.show_image_dark_overlay);

            playButton = itemView.findViewById(R.id.playButton);
            resumeProgress = itemView.findViewById(R.id.resumeButton);
            downloadProgress = itemView.findViewById(R.id.downloadProgress);

            nameView = itemView.findViewById(R.id.show_name_tv);
            detailsView = itemView.findViewById(R.id.show_details_tv);
            descriptionView = itemView.findViewById(R.id.show_description_tv);
            deleteButton = itemView.findViewById(R.id.delete_download);

            deleteWidth = itemView.getResources().getDimensionPixelSize(R.dimen.delete_download_width);

            this.listener = listener;

            // Registered once per holder, unlike the model listeners set in refresh, because it
            // depends only on this holder's own state.
            itemView.getRootView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    descriptionVisible = !descriptionVisible;
                    descriptionView.setVisibility(descriptionVisible ? View.VISIBLE: View.GONE);
                }
            });
        }

        public void bind(DownloadShowUiModel model, boolean edit) {
            GlideApp.with(imageView).load(model.getMetadata().getImage()).into(imageView);
            refresh(model, edit);
        }

        public void refresh(final DownloadShowUiModel model, boolean edit) {

            animateTranslationX(100, edit ? -1.0f * deleteWidth: 0,
                    new View[] {nameView, detailsView, descriptionView, imageContainer, deleteButton});

            // Each listed status code sets the overlay, the play button and both progress bars
            // explicitly, so a recycled holder keeps nothing from its previous row; any other code
            // leaves them as they were.
            switch (model.getStatus()) {
                case 0:
                    darkOverlay.setVisibility(View.VISIBLE);
                    downloadProgress.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.anim_download_start));
                    downloadProgress.setSecondaryProgress(0);

                    playButton.setVisibility(View.GONE);
                    resumeProgress.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    darkOverlay.setVisibility(View.VISIBLE);
                    resumeProgress.setVisibility(View.VISIBLE);
                    resumeProgress.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.download_gradient_paused));
                    // The paused drawable goes on the resume bar, with the model's progress shown
                    // as its secondary progress; clicks on this bar call onResumeClicked.
                    resumeProgress.setSecondaryProgress(model.getProgress());

                    playButton.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.GONE);
                    break;
                case 3:
                    darkOverlay.setVisibility(View.GONE);
                    playButton.setVisibility(View.VISIBLE);
                    resumeProgress.setVisibility(View.GONE);
                    downloadProgress.setVisibility(View.GONE);
                    break;
                case 2:
                    darkOverlay.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.VISIBLE);
                    ProgressBar progress = downloadProgress;
                    progress.setProgressDrawable(ContextCompat.getDrawable(itemView.getContext(), R.drawable.download_gradient));

                    downloadProgress.setSecondaryProgress(model.getProgress());

                    playButton.setVisibility(View.GONE);
                    resumeProgress.setVisibility(View.GONE);
                    break;
                case 4:
                    darkOverlay.setVisibility(View.VISIBLE);
                    downloadProgress.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                    resumeProgress.setVisibility(View.VISIBLE);
                    break;
            }
            // Primary progress of the download bar is set for every status, including statuses
            // that hide the bar.
            downloadProgress.setProgress(model.getProgress());

            nameView.setText(model.getMetadata().getTitle());
            detailsView.setText(model.getDetails());
            descriptionView.setText(model.getMetadata().getSynopsis());

            // Listeners are set again on every refresh, so each click reports the model from the
            // latest bind.
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onDeleteClicked(getAdapterPosition(), model);
                }
            });
            playButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onPlayClicked(model);
                }
            });

            downloadProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onPauseClicked(model);
                }
            });

            resumeProgress.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(final View v) {
                    listener.onResumeClicked(model);
                }
            });
        }
    }

    /**
     * Starts one property animation per view toward the absolute offset dX; the animator starts
     * without an explicit start call.
     */
    public static void animateTranslationX(int animationDuration, float dX, View... views) {
        for (View view : views) {
            view.animate().setDuration(animationDuration).translationX(dX);
        }
    }
}
