/*
 * Abstract vertical LinearLayout: a header row, with a heading that takes the free width and a
 * show-more link hidden by default, above a horizontal RecyclerView. The adapter reads from an
 * internal list and hands holder creation and binding to the subclass. setData replaces that list
 * and redraws every tile.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled horizontal row of tiles: a heading with an optional show-more link above a horizontal
 * list. Subclasses make and bind the tile holders; the row keeps the list of items.
 */
public abstract class SSTileRow<T, VH extends RecyclerView.ViewHolder> extends LinearLayout {

    private final TextView heading;
    private final TextView showMore;
    private final RecyclerView recyclerView;
    private final List<T> items = new ArrayList<>();

    public SSTileRow(Context context) {
        super(context);
        setOrientation(VERTICAL);

        LinearLayout top = new LinearLayout(context);
        top.setOrientation(HORIZONTAL);
        top.setGravity(Gravity.CENTER_VERTICAL);
        heading = new TextView(context);
        // Width 0 with weight 1 lets the heading fill whatever width the show-more link leaves.
        top.addView(heading, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        showMore = new TextView(context);
        // Stays hidden until a subclass or caller shows it through getShowMore.
        showMore.setVisibility(GONE);
        showMore.setOnClickListener(v -> onShowMoreClicked());
        top.addView(showMore, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(top, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.setAdapter(new RecyclerView.Adapter<VH>() {
            @NonNull
            @Override
            public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return SSTileRow.this.createViewHolder(parent, viewType);
            }

            @Override
            public void onBindViewHolder(@NonNull VH holder, int position) {
                // Tiles read from this row's own copy, so binding stays in step with getItemCount.
                SSTileRow.this.bindTile(holder, items.get(position));
            }

            @Override
            public int getItemCount() {
                return items.size();
            }
        });
        addView(recyclerView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // setupView runs inside the superclass constructor, before a subclass's field initialisers
        // and constructor body, so an override must not rely on the subclass's fields.
        setupView();
    }

    protected abstract void bindTile(VH holder, T item);

    protected abstract VH createViewHolder(ViewGroup parent, int viewType);

    /** Called once the row's views exist. */
    protected void setupView() {
    }

    /** The show-more link was tapped. */
    protected void onShowMoreClicked() {
    }

    public TextView getHeading() {
        return heading;
    }

    public TextView getShowMore() {
        return showMore;
    }

    public void setHeading(String text) {
        // Unlike setHeadingText, this also makes the heading visible, for example after a caller
        // hid it through getHeading.
        heading.setVisibility(VISIBLE);
        heading.setText(text);
    }

    public void setHeadingText(String text) {
        heading.setText(text);
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public void setData(List<T> data) {
        // A null list empties the row. Items are copied, and notifyDataSetChanged rebinds every
        // tile instead of animating single changes.
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        recyclerView.getAdapter().notifyDataSetChanged();
    }
}
