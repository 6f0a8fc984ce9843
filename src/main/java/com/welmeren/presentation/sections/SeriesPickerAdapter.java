/*
 * Lists picker labels as rows. The row at selectedIndex is drawn bold in the stronger text colour;
 * the others are drawn in normal weight with the dimmer colour. A tap on a row's text reports that
 * row's position to the ItemClickedListener, and a tap on the wrapper reports onWrapperClicked.
 * The adapter itself never changes selectedIndex.
 */
package com.welmeren.presentation.sections;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import uk.selrivik.app.R;

public class SeriesPickerAdapter extends RecyclerView.Adapter<SeriesPickerAdapter.ViewHolder> {

    public final ItemClickedListener listener;
    public List<String> items;
    public int selectedIndex;

    public SeriesPickerAdapter(List<String> items, int selected, ItemClickedListener listener) {
        this.items = items;
        selectedIndex = selected;
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.titleView.setText(items.get(position));
        // A selectedIndex outside the list, such as -1, leaves every row unhighlighted.
        holder.titleView.setTypeface(null, selectedIndex == position ? Typeface.BOLD : Typeface.NORMAL);
        holder.titleView.setTextColor(selectedIndex == position ? holder.itemView.getResources().getColor(R.color.color_text_100)
                : holder.itemView.getResources().getColor(R.color.color_text_60));
        holder.titleView.invalidate();
        holder.titleView.setOnClickListener(view -> {
            listener.onItemClicked(position);
        });
        // A method reference, so every row shares the same wrapper callback, and that callback
        // carries no position.
        holder.wrapperView.setOnClickListener(this::onWrapperClicked);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.series_picker_dialog_item_layout,
                        parent, false);
        return new ViewHolder(itemView);
    }

    private void onWrapperClicked(View view) {
        listener.onWrapperClicked();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public View wrapperView;

        public ViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.text1);
            wrapperView = itemView.findViewById(R.id.season_picker_item_wrapper);
        }
    }

    public interface ItemClickedListener {
        void onItemClicked(int position);
        void onWrapperClicked();
    }
}
