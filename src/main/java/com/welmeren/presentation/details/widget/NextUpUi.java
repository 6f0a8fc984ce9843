/*
 * A next-up teaser: given a section, it shows the first tile's title, schedule text and thumbnail
 * under a fixed next-up heading, or hides itself when there is nothing to show. Views come from
 * the layout inflated and bound in initView, which both constructors run, so setData can be called
 * any time after construction.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.SectionUiModel;
import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

public class NextUpUi extends RelativeLayout {

    @BindView(R.id.iv_thumbnail)
    public ImageView thumbnailIv;
    @BindView(R.id.title_tv)
    public TextView titleTv;
    @BindView(R.id.date_tv)
    public TextView dateTv;
    @BindView(R.id.tile_title)
    public TextView tileTitleTv;

    public NextUpUi(Context context) {
        super(context);
        initView(context);
    }

    public NextUpUi(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflate(context, uk.selrivik.app.R.layout.next_up_ui, this);
        ButterKnife.bind(this);
    }

    public void setData(SectionUiModel dropdownQueue, ResourceProvider resourceProvider) {
        // A null section, a null tile list or an empty list hides the whole view; GONE also
        // removes it from layout.
        if (dropdownQueue == null || dropdownQueue.getTiles() == null || dropdownQueue.getTiles().isEmpty())
            setVisibility(GONE);
        else {

            setVisibility(VISIBLE);
            titleTv.setText(resourceProvider.getString(uk.selrivik.app.R.string.next_up_title));
            TileItemUiModel tileItemUiModel = dropdownQueue.getTiles().get(0);
            // Only tile 0 is shown; a null tile gives blank texts and a null image load.
            tileTitleTv.setText(tileItemUiModel != null ? tileItemUiModel.getTitle() : "");
            dateTv.setText(tileItemUiModel != null ? Utils.formatSchedule(tileItemUiModel.getStartDate(), resourceProvider) : "");
            GlideApp.with(getContext()).load(tileItemUiModel != null ? tileItemUiModel.getImageUrl() : null).into(thumbnailIv);
        }
    }
}
