/*
 * Shows a list of TileItemUiModel tiles with TileViewHolder, using one layout for the whole list
 * chosen from the adapter's DisplayType. getItemViewType returns that type's ordinal for every
 * position, and createTileViewHolder turns the ordinal back into a DisplayType to pick the layout.
 * setItems supplies the items together with the account and resource sources that bindTile passes
 * to each holder, then redraws all rows. Feature flags are read on every bind, so their current
 * values apply each time a tile is drawn.
 */
package com.welmeren.presentation.sections.tiles;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.data.models.DisplayType;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.TileViewHolder;

import java.util.List;

import uk.selrivik.app.R;

public class BasicTilesAdapter extends RecyclerView.Adapter {

    /**
     * Null until setItems runs, which keeps the item count at zero so no bind happens before the
     * account and resource sources are set.
     */
    private List<TileItemUiModel> items;
    private AccountDataSource accountDataSource;
    private ResourceProvider resourceProvider;
    private OnTileClickListener listener;
    private final FeatureFlagDataSource featureFlagDataSource;
    /**
     * Decides the layout of every tile; it is fixed for the adapter's lifetime.
     */
    private final DisplayType displayType;

    public BasicTilesAdapter(OnTileClickListener listener, FeatureFlagDataSource featureFlagDataSource, DisplayType displayType) {
        this.listener = listener;
        this.featureFlagDataSource = featureFlagDataSource;
        this.displayType = displayType;
    }

    @NonNull
    public TileViewHolder createTileViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is always an ordinal produced by getItemViewType, so indexing values() maps it
        // back to the display type.
        DisplayType displayType = DisplayType.values()[viewType];
        switch (displayType) {
            // Both 2x3 grid types share the tile_view_2x3 layout; every other type uses
            // tile_view_grid.
            case LARGE_GRID_2x3:
            case SMALL_GRID_2x3:
                View vHLarge = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_2x3, parent, false);
                return new TileViewHolder(vHLarge);
            default:
                View vHNormal = LayoutInflater.from(parent.getContext()).inflate(R.layout.tile_view_grid, parent, false);
                return new TileViewHolder(vHNormal);
        }
    }

    public void bindTile(@NonNull TileViewHolder holder, int position) {
        // The free label is shown unless the flag hides it, and the play icon is always off for
        // these tiles.
        holder.bind(accountDataSource, !featureFlagDataSource.isFreeLabelHidden(), items.get(position), featureFlagDataSource.isShowTitleAndDateEnabled(), false, listener, resourceProvider);
    }

    @Override
    public int getItemViewType(int position) {
        // Every position gets the same view type, so all holders in one adapter use the same
        // layout.
        return displayType.ordinal();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindTile((TileViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createTileViewHolder(parent, viewType);
    }

    public void setItems(List<TileItemUiModel> items, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        this.items = items;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        // Stores the list reference as given and redraws every row, because the account and
        // resource sources may have changed along with the items.
        notifyDataSetChanged();
    }
}
