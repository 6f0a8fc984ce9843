/*
 * Binds a list of ChannelChangerItem entries to RecyclerView rows. Each row shows the channel logo
 * and the first tile of the item's section as the current programme, with its name, time range, a
 * progress bar, free, lock and unavailable markers, and a highlight for the selected item.
 * setItems replaces the whole list. Binding and the click handler both read items by position, and
 * a tap hands that item to the OnChannelClicked listener. Images load through the shared Glide
 * RequestManager, and strings come from the ResourceProvider.
 */
package com.welmeren.presentation.player;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.bitmap.GranularRoundedCorners;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.daasuu.ahp.AnimateHorizontalProgressBar;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.presentation.player.model.ChannelChangerItem;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.datetime.DateUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

import uk.selrivik.app.R;

public class ChannelChangerAdapter extends RecyclerView.Adapter<ChannelChangerAdapter.ViewHolder> {

    public final RequestManager glideManager;
    public final ResourceProvider resourceProvider;
    public final OnChannelClicked clickListener;
    /**
     * setItems stores the caller's list itself rather than a copy, so later changes the caller
     * makes to that list are seen here too.
     */
    public List<ChannelChangerItem> items = new ArrayList<>();

    public ChannelChangerAdapter(RequestManager glideManager, ResourceProvider resourceProvider, OnChannelClicked clickListener) {
        this.glideManager = glideManager;
        this.resourceProvider = resourceProvider;
        this.clickListener = clickListener;
    }

    /**
     * Does not notify the RecyclerView, so the caller has to trigger a refresh, such as
     * notifyDataSetChanged, after swapping the list.
     */
    public void setItems(List<ChannelChangerItem> items) {
        this.items = items;
    }

    /**
     * indexOf matches by equals, so the result is the index of the first item equal to the
     * selected one. If no item is selected, or the list is empty, the result is 0, so position 0
     * is also the default.
     */
    public int getSelectedPosition() {
        for (ChannelChangerItem item : items) {
            if (item.isSelected()) {
                return items.indexOf(item);
            }
        }
        return 0;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull ChannelChangerAdapter.ViewHolder holder, int position) {
        // Tile 0 of the section is used as the programme on now, so every section bound here needs
        // at least one tile.
        SectionUiModel sectionUiModel = items.get(position).getSectionUiModel();

        // The logo gets 10 px rounded corners, and its request is cleared when the view detaches
        // from its window.
        glideManager.load(sectionUiModel.getLogo())
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(holder.channelLogo).clearOnDetach();

        // GranularRoundedCorners takes topLeft, topRight, bottomRight and bottomLeft, so only the
        // left corners of the programme image are rounded.
        glideManager.load(sectionUiModel.getTiles().get(0).getImageUrl())
                .apply(new RequestOptions().transform(new GranularRoundedCorners(10, 0, 0, 10)))
                .into(holder.programmeImage);

        holder.programmeName.setText(sectionUiModel.getTiles().get(0).getTitle());

        holder.freeLabel.setVisibility(items.get(position).isFree() ? View.VISIBLE : View.GONE);
        holder.lockpadLabel.setVisibility(items.get(position).isLocked() ? View.VISIBLE : View.GONE);

        holder.channelNotAvailable.setText(resourceProvider.getString(R.string.content_not_available));
        // Only an explicit false shows the label. A null availability counts as available and
        // hides it.
        holder.channelNotAvailable.setVisibility(Boolean.FALSE.equals(sectionUiModel.getTiles().get(0).getAvailable()) ? View.VISIBLE : View.GONE);

        DateTime programmeStartDateTime = sectionUiModel.getTiles().get(0).getStartDate();
        DateTime programmeEndDateTime = sectionUiModel.getTiles().get(0).getEndTime();
        if (programmeStartDateTime != null && programmeEndDateTime != null) {
            String formattedStartEndTime = DateUtils.formatTimeRange(programmeStartDateTime, programmeEndDateTime);
            holder.programmeStartEnd.setText(formattedStartEndTime);

            // Example: start 20:00, end 21:00, now 20:15 gives 900000 ms since the start.
            long timeSinceStarted = System.currentTimeMillis() - programmeStartDateTime.getMillis();
            // Joda's minus(long) subtracts milliseconds, so this is end minus start in ms: 3600000
            // for a one-hour slot.
            long programmeDuration = programmeEndDateTime.minus(programmeStartDateTime.getMillis()).getMillis();
            // From the example: 900000 * 100 / 3600000 = 25. Before the start the value is
            // negative, and after the end it is above 100; both reach the bar unchanged.
            long percentComplete = (timeSinceStarted * 100) / programmeDuration;
            holder.programmeProgress.setProgress((int) percentComplete);
            holder.programmeProgress.setVisibility(View.VISIBLE);
        } else {
            holder.programmeProgress.setVisibility(View.GONE);
        }

        // Both branches set every colour, so a recycled row never keeps the highlight of its
        // previous item.
        if (items.get(position).isSelected()) {
            holder.programmeName.setTextColor(Color.BLACK);
            holder.programmeStartEnd.setTextColor(Color.BLACK);
            holder.channelDetails.setBackgroundColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.programmeName.setTextColor(Color.WHITE);
            holder.programmeStartEnd.setTextColor(Color.WHITE);
            holder.channelDetails.setBackgroundColor(holder.itemView.getResources().getColor(R.color.windowBackground));
        }
    }

    @NonNull
    @Override
    public ChannelChangerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passes false so the view is not attached, because RecyclerView adds the row itself.
        return new ChannelChangerAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.channel_changer_item, parent, false));
    }

    /**
     * Inner, not static, so it can reach the adapter's resourceProvider, items and clickListener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView channelLogo;
        public ImageView programmeImage;
        public TextView programmeName;
        public TextView programmeStartEnd;
        public ViewGroup channelDetails;
        public AnimateHorizontalProgressBar programmeProgress;
        public TextView freeLabel;
        public ImageView lockpadLabel;
        public TextView channelNotAvailable;

        public ViewHolder(View v) {
            super(v);

            this.channelLogo = v.findViewById(R.id.changerChannelLogo);
            this.programmeImage = v.findViewById(R.id.changerProgrammeImage);
            this.programmeName = v.findViewById(R.id.changerProgrammeName);
            this.programmeStartEnd = v.findViewById(R.id.changerProgrammeStartEnd);
            this.channelDetails = v.findViewById(R.id.changerChannelDetails);
            this.programmeProgress = v.findViewById(R.id.changerProgrammeProgress);
            this.freeLabel = v.findViewById(R.id.changerFreeLabel);
            this.lockpadLabel = v.findViewById(R.id.changerLockpadLabel);
            this.channelNotAvailable = v.findViewById(R.id.changerChannelNotAvailable);

            // The free label text is the same for every item, so it is set once when the holder is
            // created rather than on each bind.
            this.freeLabel.setText(resourceProvider.getString(R.string.free_text));

            // Clips the children to the row's outline, so a rounded background also rounds the
            // images inside it.
            v.setClipToOutline(true);

            // The position is read at click time, so the listener gets the item currently at that
            // row even after the list changed.
            v.setOnClickListener(view -> clickListener.onItemClicked(items.get(getAdapterPosition())));
        }
    }

    public interface OnChannelClicked {
        void onItemClicked(ChannelChangerItem channelItem);
    }
}
