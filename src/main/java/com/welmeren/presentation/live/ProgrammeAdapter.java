/*
 * setItems copies the given programmes into the adapter's own list and redraws every row. Each new
 * holder looks up its two text views once, and onBindViewHolder fills them from the item at that
 * position. The date filter is only stored and returned by getDateFilter; binding never reads it.
 */
package com.welmeren.presentation.live;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ApiPlatformKt;
import com.welmeren.common.utils.datetime.DateFilter;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

/**
 * The channel's programmes for the chosen day of EpgLiveFragment's date picker: each row shows the
 * programme's slot and title.
 */
public class ProgrammeAdapter extends RecyclerView.Adapter<ProgrammeAdapter.ProgrammeViewHolder> {

    private final LayoutInflater inflater;
    /**
     * Filled by copying, so later changes to the list passed to setItems do not show until
     * setItems is called again.
     */
    private final List<TileItemUiModel> items = new ArrayList<>();
    private DateFilter dateFilter;

    public ProgrammeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /** Replaces the list with the programmes loaded for dateFilter's day. */
    public void setItems(List<TileItemUiModel> programmes, DateFilter dateFilter) {
        this.dateFilter = dateFilter;
        // Clearing first means an empty list empties the adapter. A null list makes addAll throw
        // after the old items are already gone.
        items.clear();
        items.addAll(programmes);
        // Whole-list refresh: every visible row binds again, since old and new items are not
        // compared.
        notifyDataSetChanged();
    }

    public DateFilter getDateFilter() {
        return dateFilter;
    }

    @Override
    public ProgrammeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ProgrammeViewHolder(inflater.inflate(R.layout.programme_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ProgrammeViewHolder holder, int position) {
        TileItemUiModel programme = items.get(position);
        holder.time.setText(ApiPlatformKt.formatStartEndTime(programme.getStartDate(), programme.getEndTime()));
        holder.title.setText(programme.getTitle());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ProgrammeViewHolder extends RecyclerView.ViewHolder {
        final TextView time;
        final TextView title;

        ProgrammeViewHolder(View view) {
            super(view);
            time = view.findViewById(R.id.programme_time);
            title = view.findViewById(R.id.programme_title);
        }
    }
}
