/*
 * A programme row. It inflates the live-channel item layout and, in setData, fills the thumbnail,
 * title and start-to-end time from a tile, dimming the row when the tile is marked unavailable.
 * Only the Context constructor exists, so XML inflation, which needs a (Context, AttributeSet)
 * constructor, cannot create it.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.datetime.DateUtils;
import com.welmeren.common.utils.glide.GlideApp;

public class ProgrammeView extends ConstraintLayout {

    @BindView(R.id.iv_thumbnail)
    ImageView thumbnailIv;
    @BindView(R.id.tv_show_title)
    TextView titleTv;
    @BindView(R.id.tv_show_time)
    TextView timeTv;
    @BindView(R.id.overlay)
    View overlayView;
    @BindView(R.id.content_not_available_tv)
    TextView contentNotAvailableTv;

    public ProgrammeView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, uk.selrivik.app.R.layout.epg_live_channel_view_item, this);
        ButterKnife.bind(this);
    }

    public void setData(TileItemUiModel model){
        GlideApp.with(getContext()).load(model.getImageUrl()).into(thumbnailIv);
        titleTv.setText(model.getTitle());
        timeTv.setText(DateUtils.formatTimeRange(model.getStartDate(), model.getEndTime()));
        // Only an explicit FALSE shows the overlay and label; null and TRUE both hide them, so
        // unknown availability counts as available.
        overlayView.setVisibility(Boolean.FALSE.equals(model.getAvailable())?VISIBLE:GONE);
        contentNotAvailableTv.setVisibility(Boolean.FALSE.equals(model.getAvailable())?VISIBLE:GONE);
    }
}
