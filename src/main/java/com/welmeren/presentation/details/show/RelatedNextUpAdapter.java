/*
 * Shows a list of tiles in a RecyclerView, each row with a thumbnail, a title and one date line.
 * Items arrive through setItems and are read by position at bind time. The ResourceProvider
 * supplies the date pattern and is passed on to the schedule formatter.
 */
package com.welmeren.presentation.details.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import uk.selrivik.app.R;

public class RelatedNextUpAdapter extends RecyclerView.Adapter<RelatedNextUpAdapter.ViewHolder> {

    public final ResourceProvider resourceProvider;

    /**
     * Held by reference, not copied. setItems sends no notification, so the caller must notify the
     * adapter afterwards. It must be set before the first layout, since getItemCount reads its
     * size.
     */
    public List<TileItemUiModel> items;

    public RelatedNextUpAdapter(ResourceProvider resourceProvider) {
        this.resourceProvider = resourceProvider;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView adds the row itself; passing parent still
        // lets the row's layout params resolve.
        return new ViewHolder(inflater.inflate(R.layout.next_up_related_item, parent, false));
    }


    public void setItems(List<TileItemUiModel> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public TextView title;
        public TextView date;

        public ViewHolder(View itemView) {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.iv_thumbnail);
            title = itemView.findViewById(R.id.tile_title);
            date = itemView.findViewById(R.id.date_tv);
        }

        public void bind(TileItemUiModel tileItem) {

            // Glide cancels any earlier load on this reused view before starting this one.
            GlideApp.with(thumbnail.getContext())
                    .load(tileItem.getImageUrl())
                    .into(thumbnail);

            title.setText(tileItem.getTitle());

            // Prefer the aired date; otherwise fall back to the formatted date value
            if (tileItem.getAired() != null) {
                // A new formatter is built on each bind from the aired_time_format_3 pattern and
                // the default locale.
                SimpleDateFormat simpleDateFormat =
                        new SimpleDateFormat(resourceProvider.getString(R.string.aired_time_format_3),
                                Locale.getDefault());
                date.setText(simpleDateFormat.format(tileItem.getAired().toDate()));
            } else if (tileItem.getStartDate() != null) {
                date.setText(Utils.formatSchedule(tileItem.getStartDate(), resourceProvider));
            } else {
                // Cleared because holders are recycled; otherwise a tile with no date would show
                // the previous tile's date.
                date.setText(null);
            }
        }
    }
}
