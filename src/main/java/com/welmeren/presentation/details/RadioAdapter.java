/*
 * Shows a vertical list of sections, each with a title and a nested two-column grid of tiles. When
 * a row is bound, the outer adapter passes that section's tiles to the grid adapter owned by the
 * row's holder. The grid adapter reads the shared account data source to decide whether the
 * padlock and free label show, and loads each tile image with Glide. Tile taps go to the listener
 * given at construction. No rows appear until updateSections runs, because the item count is zero
 * while the section list is null.
 */
package com.welmeren.presentation.details;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.utils.EqualSpacingItemDecoration;

import java.util.List;

import uk.selrivik.app.R;

public class RadioAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder> {

    /**
     * Supplies the free-label text to every grid holder that the inner adapters create.
     */
    private ResourceProvider resourceProvider;
    private List<SectionUiModel> sections;
    private OnTileClickListener listener;
    /**
     * Read by every grid adapter at bind time, so replacing it in updateSections affects every
     * tile bound after that call.
     */
    private AccountDataSource accountDataSource;

    public interface OnTileClickListener {
        void onTileClick(TileItemUiModel tileItemUiModel);
    }

    public RadioAdapter(OnTileClickListener listener, AccountDataSource accountDataSource, ResourceProvider resourceProvider) {
        this.listener = listener;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
    }

    /**
     * Keeps the given list by reference rather than copying it, swaps the account source, then
     * redraws all rows. The nested grids pick up new tiles only as each row rebinds.
     */
    public void updateSections(List<SectionUiModel> sectionUiModels, AccountDataSource accountDataSource) {
        this.sections = sectionUiModels;
        this.accountDataSource = accountDataSource;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
        // All rows share one layout, so the int argument is passed through and not used to pick
        // one.
        return createSectionViewHolder(viewGroup, position);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {
        bindSection(viewHolder, position);
    }

    public ViewHolder createSectionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_grid_blocks_main_layout, parent, false);
        return new ViewHolder(view);
    }

    public void bindSection(ViewHolder viewHolder, int position) {
        // Throws if the section list is null. Binding happens only when getItemCount is positive,
        // which needs a non-null list, so this holds after updateSections.
        SectionUiModel section = this.sections.get(position);
        viewHolder.sectionTitle.setText(section.getTitle());
        // Reuses the holder's existing grid adapter, so a recycled row shows the new section's
        // tiles without building a new RecyclerView.
        viewHolder.gridAdapter.updateTiles(section.getTiles());
    }

    @Override
    public int getItemCount() {
        return this.sections == null ? 0 : this.sections.size();
    }

    /**
     * A non-static inner class, so each holder's grid adapter can reach the enclosing adapter's
     * account source, listener and resource provider.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(com.welmeren.R.id.sectionTitle)
        public TextView sectionTitle;

        @BindView(com.welmeren.R.id.gridRecyclerView)
        public RecyclerView gridRecyclerView;

        GridRecyclerViewAdapter gridAdapter;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields; it must run before the grid setup below, which
            // dereferences gridRecyclerView.
            ButterKnife.bind(this, itemView);
            // One grid adapter per row holder, created once and kept for the holder's whole life.
            gridAdapter = new GridRecyclerViewAdapter();
            gridRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2));
            // Added in the constructor, so each grid gets exactly one decoration. Adding it at
            // bind time would stack extra spacing on reused rows.
            gridRecyclerView.addItemDecoration(new EqualSpacingItemDecoration((int) itemView.getResources()
                    .getDimension(R.dimen.spacing_large)));
            gridRecyclerView.setAdapter(gridAdapter);
        }

        /**
         * ------------------------------------ Grid Adapter ------------------------------------
         */
        public class GridRecyclerViewAdapter extends RecyclerView.Adapter<RadioAdapter.ViewHolder
                .GridRecyclerViewAdapter.GridViewHolder> {

            /**
             * Stays null until updateTiles runs, and the grid reports zero items until then.
             */
            private List<TileItemUiModel> tiles;

            @NonNull
            @Override
            public GridViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {
                return createTileViewHolder(viewGroup, position);
            }

            @Override
            public void onBindViewHolder(@NonNull GridViewHolder viewHolder, int position) {
                bindTile(viewHolder, position);
            }

            public GridViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.common_grid_blocks_item, parent, false);
                return new GridViewHolder(view);
            }

            public void bindTile(GridViewHolder viewHolder, int position) {
                final TileItemUiModel tileItemUiModel = this.tiles.get(position);
                // A fresh listener on each bind captures this position's tile, so a recycled
                // holder never reports the tile it showed before.
                viewHolder.rootV.setOnClickListener(v -> this.onTileClicked(tileItemUiModel, v));

                boolean isTilePremium = !RadioAdapter.this.accountDataSource.hasEntitlement(tileItemUiModel.getEntitlements());
                boolean isUserLoggedOut = !RadioAdapter.this.accountDataSource.hasSession();

                // The padlock shows only for a logged-out user on a tile the account lacks
                // entitlement for. For example, no session with hasEntitlement false gives
                // VISIBLE, while any active session gives GONE.
                int radioTilePadlockVisibility = isUserLoggedOut && isTilePremium ? View
                        .VISIBLE : View.GONE;

                viewHolder.padlockIcon.setVisibility(radioTilePadlockVisibility);

                boolean disableFreeTags = viewHolder.rootV.getResources().getBoolean(R.bool
                        .disable_free_tags);
                boolean isFreeTile = Utils.isFree(tileItemUiModel.getEntitlements());
                // The free label needs a session, the disable_free_tags resource set to false and
                // a free tile. For example, logged in, flag false and isFree true shows the label
                // and hides the padlock. Every other case hides the label, so a recycled holder
                // never keeps a stale one.
                if (RadioAdapter.this.accountDataSource.hasSession() && !disableFreeTags && isFreeTile) {
                    viewHolder.freeLabel.setVisibility(View.VISIBLE);
                    viewHolder.padlockIcon.setVisibility(View.GONE);
                } else {
                    viewHolder.freeLabel.setVisibility(View.GONE);
                }
                // Runs on every bind against the holder's ImageView. Glide replaces any earlier
                // request on that view, so a recycled tile ends up with the new URL's image.
                GlideApp.with(viewHolder.imageView.getContext()).load
                        (tileItemUiModel.getImageUrl()).into(viewHolder.imageView);
            }

            private void onTileClicked(TileItemUiModel tileItemUiModel, View v) {
                listener.onTileClick(tileItemUiModel);
            }

            @Override
            public int getItemCount() {
                return this.tiles == null ? 0 : this.tiles.size();
            }

            /**
             * Keeps the given list by reference and redraws the whole grid. Passing null empties
             * it.
             */
            public void updateTiles(List<TileItemUiModel> tileItemUiModelList) {
                this.tiles = tileItemUiModelList;
                this.notifyDataSetChanged();
            }

            /**
             * --------------------------------- Grid View Holder ---------------------------------
             */
            public class GridViewHolder extends RecyclerView.ViewHolder {

                @BindView(com.welmeren.R.id.rootV)
                public View rootV;
                @BindView(com.welmeren.R.id.exploreIv)
                public ImageView imageView;
                @BindView(com.welmeren.R.id.radio_tile_padlock)
                public ImageView padlockIcon;
                @BindView(R.id.freeLabel)
                public TextView freeLabel;

                GridViewHolder(View itemView) {
                    super(itemView);
                    // Binding must come before the setText below, which reads freeLabel.
                    ButterKnife.bind(this, itemView);
                    // The text is set once at creation because it is the same for every tile;
                    // bindTile only toggles the label's visibility.
                    freeLabel.setText(resourceProvider.getString(R.string.free_text));
                }
            }
        }
    }
}
