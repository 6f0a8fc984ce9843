/*
 * Backs the episode list of one downloaded series with a mixed list of header and show items, and
 * chooses the layout and holder from each item's class. Show rows get a DownloadShowViewHolder
 * with this adapter as their ItemTouchHelperAdapter, so a delete tap returns here as
 * onItemDismiss. onItemDismiss passes show items and their position to the listener, which in the
 * fragment calls removeItem. updateItems diffs the new list against the current one before
 * replacing it, and toggleEditMode flips a flag that each show row reads when bound.
 */
package com.welmeren.presentation.downloads;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.base.ItemTouchHelperAdapter;
import com.welmeren.common.presentation.models.DownloadHeaderUiModel;
import com.welmeren.common.presentation.models.DownloadItemUiModel;
import com.welmeren.common.presentation.models.DownloadShowUiModel;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

/**
 * adapter for downloaded series fragment
 */
public class DownloadedSeriesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemTouchHelperAdapter {

    /**
     * Only these two view types exist, and every item that is not a show model is treated as a
     * header.
     */
    private static final int SHOW_VIEW_TYPE = 1;
    private static final int HEADER_VIEW_TYPE = 2;

    private List<DownloadItemUiModel> items = new ArrayList<>();
    private final DownloadedItemListener.DownloadedShowListener listener;
    private boolean editMode = false;

    public DownloadedSeriesAdapter(DownloadedItemListener.DownloadedShowListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view;
        if (viewType == SHOW_VIEW_TYPE) {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.download_show_item, viewGroup, false);
            return new DownloadShowViewHolder(view, listener, this);
        } else {
            view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.download_header_item, viewGroup, false);
            return new DownloadsAdapter.HeaderViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The full bind passes an empty payload list, so headers always bind completely through
        // this path.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        int itemViewType = getItemViewType(position);
        switch (itemViewType) {
            case SHOW_VIEW_TYPE:
                ((DownloadShowViewHolder) holder).bind((DownloadShowUiModel) items.get(position), editMode);
                break;
            case HEADER_VIEW_TYPE:
                // When any payload is present, headers keep the content they already show.
                if (payloads.isEmpty()) {
                    ((DownloadsAdapter.HeaderViewHolder) holder).bind((DownloadHeaderUiModel) items.get(position));
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Every non-show item, including any other DownloadItemUiModel subtype, gets the header
        // type and is later cast to DownloadHeaderUiModel.
        if (items.get(position) instanceof DownloadShowUiModel) {
            return SHOW_VIEW_TYPE;
        }
        return HEADER_VIEW_TYPE;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void updateItems(final List<DownloadItemUiModel> newItems) {
        // The callback reads the old list through items and getItemCount, so items must still hold
        // the old list until dispatchUpdatesTo has run. That is why it is replaced only
        // afterwards.
        DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return getItemCount();
            }

            @Override
            public int getNewListSize() {
                return newItems.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                // Two show rows are the same item when their metadata ids match, and two headers
                // when their names match. A show row never matches a header.
                if (items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    return ((DownloadShowUiModel) items.get(oldItemPosition)).getMetadata().getId()
                            .equals(((DownloadShowUiModel) newItems.get(newItemPosition)).getMetadata().getId());
                } else if (items.get(oldItemPosition) instanceof DownloadHeaderUiModel
                        && newItems.get(newItemPosition) instanceof DownloadHeaderUiModel) {
                    return ((DownloadHeaderUiModel) items.get(oldItemPosition)).getName()
                            .equals(((DownloadHeaderUiModel) newItems.get(newItemPosition)).getName());
                }
                return false;
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                // Depends on the models' equals to decide whether a matched row needs rebinding.
                return items.get(oldItemPosition).equals(newItems.get(newItemPosition));
            }

            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                if (items.get(oldItemPosition) instanceof DownloadShowUiModel
                        && newItems.get(newItemPosition) instanceof DownloadShowUiModel) {
                    // A non-null payload makes RecyclerView rebind show rows in their existing
                    // holder instead of animating a replacement.
                    return "PAYLOAD";
                }
                return null;
            }
        }).dispatchUpdatesTo(this);
        // The caller's list object itself is stored, so removeItem later removes entries from that
        // same list.
        items = newItems;
    }

    @Override
    public void onItemDismiss(int position) {
        // Dismissing a header does nothing. A show item is not removed here but passed to the
        // listener, which decides what to do.
        if (items.get(position) instanceof DownloadShowUiModel) {
            listener.onDeleteClicked(position, (DownloadShowUiModel) items.get(position));
        }
    }

    /**
     * remove item at position
     *
     * @param position the position to remove
     */
    public void removeItem(int position) {
        items.remove(position);
        // The entry is removed before the notify call so that getItemCount already returns the
        // smaller size when RecyclerView animates the removal.
        notifyItemRemoved(position);
    }

    void toggleEditMode() {
        editMode = !editMode;
        // Rebinds every row, so each show holder picks up the new editMode and slides its content.
        notifyDataSetChanged();
    }
}
