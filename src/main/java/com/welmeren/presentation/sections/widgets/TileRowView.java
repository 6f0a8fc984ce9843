/*
 * A horizontal row of generic tiles on SSTileRow, using a tile layout chosen by the caller.
 * createViewHolder inflates tileLayoutRes into a TileViewHolder. bindTile passes it the account
 * source, a free-label flag, the show-details and show-play switches, the tile listener and the
 * resource provider. The listeners, showPlay and the section model come through setters and are
 * read at bind or click time, so they must be set before tiles bind or the link is tapped.
 * setShowMoreView sets the show-more link from the section URL and a feature flag.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.data.datasources.FeatureFlagDataSource;
import com.welmeren.common.presentation.base.OnTileClickListener;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.presentation.sections.OnShowMoreClickListener;
import com.welmeren.presentation.sections.TileViewHolder;
import com.welmeren.sscomponents.SSTileRow;

import uk.selrivik.app.R;

public class TileRowView extends SSTileRow {

    /**
     * Filled in the constructor before setPadding and setHeadingView, both of which read them.
     */
    public int spacingLarge;
    public int spacingMedium;
    public int spacingSmall;

    @SuppressWarnings("ConstantConditions")
    @Override
    protected void bindTile(RecyclerView.ViewHolder holder, Object tileModel) {
        bindTile((TileViewHolder) holder, (TileItemUiModel) tileModel);
    }

    @Override
    protected RecyclerView.ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        return createTileViewHolder(parent, viewType);
    }

    private SectionUiModel sectionModel;
    private OnTileClickListener itemClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    private final int tileLayoutRes;
    /**
     * showDetails is fixed at construction, while showPlay stays false until setShowPlay is
     * called.
     */
    private boolean showDetails;
    private boolean showPlay;
    private AccountDataSource accountDataSource;
    private final ResourceProvider resourceProvider;
    private final FeatureFlagDataSource featureFlagDataSource;

    public TileRowView(Context context, int tileLayoutRes,
                       AccountDataSource accountDataSource, FeatureFlagDataSource featureFlagDataSource, boolean showDetails,
                       ResourceProvider resourceProvider) {
        super(context);
        this.tileLayoutRes = tileLayoutRes;
        this.accountDataSource = accountDataSource;
        this.resourceProvider = resourceProvider;
        this.featureFlagDataSource = featureFlagDataSource;
        this.showDetails = showDetails;

        spacingLarge = getResources().getDimensionPixelSize(R.dimen.spacing_large);
        spacingMedium = getResources().getDimensionPixelSize(R.dimen.spacing_medium);
        spacingSmall = getResources().getDimensionPixelSize(R.dimen.spacing_small);

        setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        setHeadingView(context);
    }

    private void setHeadingView(Context context) {
        TextView headingTextView = getHeading();
        // The Context overload serves APIs below M, because setTextAppearance(int) exists only
        // from API 23. The appearance is applied first so the typeface, size and colour set after
        // it win.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) //noinspection deprecation
            headingTextView.setTextAppearance(context, R.style.AppTheme);
        else
            headingTextView.setTextAppearance(R.style.AppTheme);

        // Passing the current typeface keeps its family and only adds bold.
        headingTextView.setTypeface(headingTextView.getTypeface(), Typeface.BOLD);
        headingTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_medium));
        headingTextView.setTextColor(getResources().getColor(R.color.colorControlHighlight));
        headingTextView.setPadding(spacingMedium, spacingLarge, spacingMedium, spacingSmall);
        headingTextView.setMaxWidth(getResources().getDimensionPixelSize(R.dimen.tile_row_heading_width));
    }

    @SuppressWarnings("ConstantConditions")
    protected void bindTile(TileViewHolder holder, final TileItemUiModel item) {
        // The free label shows unless the feature flag hides it. showPlay is read at bind time, so
        // changing it affects only tiles bound afterwards.
        holder.bind(accountDataSource, !featureFlagDataSource.isFreeLabelHidden(), item, showDetails, showPlay, itemClickListener, resourceProvider);
    }

    protected TileViewHolder createTileViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(getContext()).inflate(tileLayoutRes, parent, false);
        return new TileViewHolder(itemView);
    }

    @Override
    protected void onShowMoreClicked() {
        // This needs both showMoreClickListener and sectionModel; the model comes from
        // setShowMoreView.
        showMoreClickListener.onShowMoreClicked(getContext(), sectionModel);
    }

    public void setItemClickListener(OnTileClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    public void setShowMoreClickListener(OnShowMoreClickListener showMoreClickListener) {
        this.showMoreClickListener = showMoreClickListener;
    }

    /**
     * The model is stored even when the row has no show-more view. The link appears only when
     * model.getUrl() is non-empty.
     */
    public void setShowMoreView(SectionUiModel model) {
        sectionModel = model;
        TextView showMoreTextView = getShowMore();
        if (showMoreTextView != null) {
            boolean visible = !TextUtils.isEmpty(model.getUrl());
            showMoreTextView.setVisibility(visible ? VISIBLE : GONE);
            // Styling and the click listener are set only while the text is empty, so repeated
            // calls with a label already set skip this block. If featureFlagDataSource.isAlwaysDisabledH() is
            // false the text stays empty, and the next call enters the block again.
            if (visible && TextUtils.isEmpty(showMoreTextView.getText())) {
                // When the flag is false the link shows only its icon and no label.
                if (!featureFlagDataSource.isAlwaysDisabledH()) {
                    showMoreTextView.setText("");
                } else {
                    showMoreTextView.setText(resourceProvider.getString(R.string.show_more_label));
                    showMoreTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_small));
                    showMoreTextView.setTextColor(getResources().getColor(R.color.colorShowMore));
                    showMoreTextView.setPadding(0, 0, getResources().getDimensionPixelSize(R.dimen.spacing_medium), 0);
                    showMoreTextView.setIncludeFontPadding(false);
                    showMoreTextView.setGravity(Gravity.CENTER);
                }
                // The icon and click listener are attached in both branches of the flag check.
                showMoreTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                        R.drawable.ic_show_more, 0);

                // The method reference targets the View overload below, which forwards to the base
                // class's no-argument callback.
                showMoreTextView.setOnClickListener(this::onShowMoreClicked);
            }
        }
    }

    /**
     * Adapts the View.OnClickListener signature to the base row's no-argument onShowMoreClicked.
     */
    private void onShowMoreClicked(View v) {
        onShowMoreClicked();
    }

    public void setShowPlay(boolean showPlay) {
        this.showPlay = showPlay;
    }
}
