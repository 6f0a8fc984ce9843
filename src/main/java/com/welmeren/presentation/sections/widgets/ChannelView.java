/*
 * Shows a section as one channel card. bindSection takes the section's first tile and loads that
 * tile's thumbnail and the section's logo with rounded corners and no caching. It then fills the
 * title, time range, availability overlay, free tag and lock icon from the tile and the account
 * data source. A click passes the whole section to the listener from setSectionClickListener, but
 * only when the tile is not marked unavailable.
 */
package com.welmeren.presentation.sections.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.welmeren.R;
import com.welmeren.common.data.datasources.AccountDataSource;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.datetime.DateUtils;
import com.welmeren.common.utils.glide.GlideApp;
import com.welmeren.presentation.sections.OnSectionClickListener;

public class ChannelView extends ConstraintLayout {

    /**
     * These fields are filled by ButterKnife.bind in the constructor, after the layout is inflated
     * into this view.
     */
    @BindView(R.id.tv_show_title)
    TextView titleTv;
    @BindView(R.id.tv_show_time)
    TextView timeTv;
    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailIv;
    @BindView(R.id.iv_channel_icon)
    ImageView logoIv;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;
    @BindView(R.id.overlay)
    View overlayView;
    @BindView(R.id.tv_free_tag)
    AppCompatTextView tvFreeTag;
    @BindView(R.id.lock_icon)
    ImageView lockIcon;

    private OnSectionClickListener sectionClickListener;
    private ResourceProvider resourceProvider;

    /**
     * This constructor leaves resourceProvider null, while bindSection calls
     * resourceProvider.getString. A card that will be bound must be built with the two-argument
     * constructor.
     */
    public ChannelView(Context context) {
        super(context);

        inflate(context, uk.selrivik.app.R.layout.channel_view_item, this);
        ButterKnife.bind(this);
    }
    public ChannelView(Context context, ResourceProvider resourceProvider) {
        this(context);
        this.resourceProvider = resourceProvider;
    }

    public void bindSection(SectionUiModel model, AccountDataSource accountDataSource) {
        // The section must hold at least one tile, because get(0) on an empty list throws.
        TileItemUiModel item = model.getTiles().get(0);

        // Skipping both the memory and disk caches makes each bind fetch the image again.
        // RoundedCorners(10) uses a radius of 10 pixels.
        GlideApp.with(getContext()).load(item.getImageUrl())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(thumbnailIv);

        // A null logo is replaced with an empty string, so Glide always receives a non-null model.
        GlideApp.with(getContext()).load(model.getLogo() != null ? model.getLogo() : "")
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .apply(new RequestOptions().transform(new RoundedCorners(10)))
                .into(logoIv);

        titleTv.setText(item.getTitle());
        timeTv.setText(DateUtils.formatTimeRange(item.getStartDate(), item.getEndTime()));

        // Only an explicit Boolean.FALSE shows the overlay and message; a null availability counts
        // as available.
        overlayView.setVisibility(Boolean.FALSE.equals(item.getAvailable()) ? VISIBLE : GONE);
        contentNotAvailableTv.setVisibility(Boolean.FALSE.equals(item.getAvailable()) ? VISIBLE : GONE);
        setOnClickListener(view -> handleClick(item, model, accountDataSource, view));

        // FreeTags are not disabled and the user not subscribed
        boolean freeTagVisible = !(getContext().getResources().getBoolean(uk.selrivik.app.R.bool.disable_free_tags) ||
                accountDataSource.hasEntitlement(item.getEntitlements()) || !Utils.isFree(item.getEntitlements()));
        tvFreeTag.setText(resourceProvider.getString(uk.selrivik.app.R.string.free_text));
        tvFreeTag.setVisibility(freeTagVisible ? VISIBLE : GONE);
        // The lock appears only for a signed-in user without the tile's entitlement, so a guest
        // never sees it.
        if (accountDataSource.hasSession() && !accountDataSource.hasEntitlement(item.getEntitlements())) {
            lockIcon.setVisibility(View.VISIBLE);
        } else
            lockIcon.setVisibility(GONE);
    }

    private void handleClick(TileItemUiModel item, SectionUiModel model, AccountDataSource accountDataSource, View view) {
        // Null availability counts as available here too, so only an explicit false swallows the
        // click. The listener must have been set before the card is tapped.
        if (!Boolean.FALSE.equals(item.getAvailable())) {
            sectionClickListener.onSectionClicked(model, accountDataSource);
        }
    }

    public void setSectionClickListener(OnSectionClickListener clickListener) {
        this.sectionClickListener = clickListener;
    }
}
