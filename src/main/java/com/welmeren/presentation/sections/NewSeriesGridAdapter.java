/*
 * Shows a list of tile models as cards in a RecyclerView grid. submitList hands a copy of the
 * caller's list to an AsyncListDiffer. The differ compares it with the current list off the main
 * thread and then notifies this adapter of only the changed rows. onBindViewHolder and
 * getItemCount both read the differ's current list. The portrait flag picks the item layout,
 * showTileLabels decides whether the free, lock and language labels are touched at all, and taps
 * on a tile image go to the listener passed at construction.
 */
package com.welmeren.presentation.sections;

import android.content.Context;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.welmeren.common.data.mappers.enums.TileType;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;

import java.util.ArrayList;
import java.util.List;

import uk.selrivik.app.R;

public class NewSeriesGridAdapter extends RecyclerView.Adapter<NewSeriesGridAdapter.ViewHolder> {

    /**
     * Row identity is the tile id; getId must not return null for old items, since equals is
     * called on it.
     */
    private final AsyncListDiffer<TileItemUiModel> differ =
            new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<TileItemUiModel>() {
                @Override
                public boolean areItemsTheSame(@NonNull TileItemUiModel oldItem, @NonNull TileItemUiModel newItem) {
                    return oldItem.getId().equals(newItem.getId());
                }

                // When this returns true the row is not rebound, so it compares every field that
                // onBindViewHolder reads.
                @Override
                public boolean areContentsTheSame(@NonNull TileItemUiModel oldItem, @NonNull TileItemUiModel newItem) {
                    return same(oldItem.getTitle(), newItem.getTitle())
                            && same(oldItem.date, newItem.date)
                            && oldItem.showDetails == newItem.showDetails
                            && oldItem.isFree == newItem.isFree
                            && oldItem.isLocked == newItem.isLocked
                            && same(oldItem.getLanguages(), newItem.getLanguages())
                            && same(oldItem.getTileType(), newItem.getTileType())
                            && same(oldItem.getImageUrl(), newItem.getImageUrl());
                }
            });

    /**
     * Null-safe equality: two nulls match, but null against a value does not, e.g. same(null, "x")
     * is false.
     */
    private static boolean same(Object a, Object b) {
        return a == null ? b == null : a.equals(b);
    }

    private final boolean portrait;
    private final boolean showTileLabels;
    private final ResourceProvider resourceProvider;
    /**
     * Called without a null check on every tile tap, so it must be non-null.
     */
    private ItemClickedListener itemClickedListener;

    public NewSeriesGridAdapter(boolean portrait, boolean showTileLabels, ResourceProvider resourceProvider, ItemClickedListener itemClickedListener) {
        this.portrait = portrait;
        this.showTileLabels = showTileLabels;
        this.resourceProvider = resourceProvider;
        this.itemClickedListener = itemClickedListener;
    }

    /**
     * The copy matters because AsyncListDiffer ignores a list that is the same instance it already
     * holds, so a caller that edits and resubmits its own list would see no update. A null
     * argument throws here.
     */
    public void submitList(List<TileItemUiModel> items) {
        List<TileItemUiModel> newList = new ArrayList<TileItemUiModel>(items);
        differ.submitList(newList);
    }

    @NonNull
    @Override
    public NewSeriesGridAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored; every holder of one adapter uses the same layout, chosen by
        // portrait.
        View view = portrait ?
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_series_grid_recycler_item_layout_portrait, parent, false) :
                LayoutInflater.from(parent.getContext()).inflate(R.layout.new_series_grid_recycler_item_layout, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final NewSeriesGridAdapter.ViewHolder holder, int position) {
        TileItemUiModel item = differ.getCurrentList().get(position);

        // GONE rather than INVISIBLE frees the space on tiles without details; both branches set
        // visibility because holders are recycled.
        if (item.showDetails) {
            holder.titleView.setText(item.getTitle());
            holder.titleView.setVisibility(View.VISIBLE);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }
        if (item.showDetails) {
            holder.dateView.setVisibility(View.VISIBLE);
            holder.dateView.setText(item.date);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }
        // When showTileLabels is false these views are never touched, so they keep the visibility
        // set in the layout.
        if (showTileLabels) {
            if (item.isFree) {
                holder.freeLabelTv.setVisibility(View.VISIBLE);
            } else {
                holder.freeLabelTv.setVisibility(View.GONE);
            }
            holder.freeLabelTv.setText(resourceProvider.getString(R.string.free_text));

            if (item.isLocked) {
                holder.lockpadLabel.setVisibility(View.VISIBLE);
            } else {
                holder.lockpadLabel.setVisibility(View.GONE);
            }

            // Cleared first because a recycled holder still carries the tags of the tile it showed
            // before.
            holder.languageLabelGroup.removeAllViews();
            if (!resourceProvider.getBoolean(R.bool.disable_language_tags_tv)) {
                if (!TextUtils.isEmpty(item.getLanguages()) && item.getTileType() != TileType.SERIES) {
                    // Tags are inserted at index 0, so their order is reversed: "EN;FR" adds EN,
                    // then puts FR in front of it, showing FR before EN. Series tiles, an empty
                    // languages value and the disable_language_tags_tv resource each skip the
                    // tags.
                    String[] languages = item.getLanguages().split(";");
                    for (String languageText : languages) {

                        // The themed context applies the free_label_full style to each new tag
                        // view.
                        Context languageContext = new ContextThemeWrapper(holder.languageLabelGroup.getContext(), R.style.free_label_full);
                        TextView language = new TextView(languageContext);

                        // Padding is in raw pixels, while the right margin comes from a dimension
                        // resource converted to pixels.
                        language.setPadding(8, 0, 8, 0);
                        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.WRAP_CONTENT,
                                ViewGroup.LayoutParams.MATCH_PARENT
                        );
                        lp.rightMargin = (int) language.getContext().getResources().getDimension(R.dimen.tile_icon_margin);
                        language.setText(languageText);
                        language.setLayoutParams(lp);
                        holder.languageLabelGroup.addView(language, 0);
                    }
                }
            }
        }

        // The placeholder text gets the title even when showDetails hides the title view.
        holder.placeHolderText.setText(item.getTitle());

        // Glide ties the request to the image view, and loading into the same view cancels its
        // earlier request, so a recycled holder does not show the previous tile's image.
        Glide.with(holder.tileImage)
                .load(item.getImageUrl())
                .into(holder.tileImage);

        // Replaced on each bind so the listener captures this row's current item.
        holder.tileImage.setOnClickListener(view -> onTileClicked(item, view));
    }

    private void onTileClicked(TileItemUiModel item, View view) {
        itemClickedListener.onItemClicked(item);
    }

    @Override
    public int getItemCount() {
        // Stays 0 until submitList has been called.
        return differ.getCurrentList().size();
    }

    /**
     * Fields are filled by ButterKnife.bind from ids in com.welmeren.R, while the item layouts
     * come from uk.selrivik.app.R; bind throws if a required id is missing from the inflated
     * layout.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.welmeren.R.id.title_tv)
        TextView titleView;
        @BindView(com.welmeren.R.id.dateTv)
        TextView dateView;
        @BindView(com.welmeren.R.id.free_label_icon)
        TextView freeLabelTv;
        @BindView(com.welmeren.R.id.lockpad_label)
        AppCompatImageView lockpadLabel;
        @BindView(com.welmeren.R.id.language_label_group)
        LinearLayout languageLabelGroup;
        @BindView(com.welmeren.R.id.item_placeholder_text)
        TextView placeHolderText;
        @BindView(com.welmeren.R.id.series_item_image_card)
        ImageView tileImage;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface ItemClickedListener {
        void onItemClicked(TileItemUiModel item);
    }
}
